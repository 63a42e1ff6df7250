package SolmeTo;

/** A script keyword element (see KeywordElement). */
class ozc extends KeywordElement {
  static final rxc a = rxc.c("ozc");

  ozc(xuc pSource) {
    super(pSource);
  }
}
