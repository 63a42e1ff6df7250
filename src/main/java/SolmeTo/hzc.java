package SolmeTo;

/** A script keyword element (see KeywordElement). */
class hzc extends KeywordElement {
  static final rxc a = rxc.c("hzc");

  hzc(xuc pSource) {
    super(pSource);
  }
}
