package SolmeTo;

/** A script keyword element (see KeywordElement). */
class ywc extends KeywordElement {
  static final rxc a = rxc.c("ywc");

  ywc(xuc pSource) {
    super(pSource);
  }
}
