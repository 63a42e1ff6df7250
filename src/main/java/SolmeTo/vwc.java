package SolmeTo;

/** A script keyword element (see KeywordElement). */
class vwc extends KeywordElement {
  static final rxc a = rxc.c("vwc");

  vwc(xuc pSource) {
    super(pSource);
  }
}
