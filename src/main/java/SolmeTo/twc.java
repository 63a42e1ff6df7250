package SolmeTo;

/** A script keyword element (see KeywordElement). */
class twc extends KeywordElement {
  static final rxc a = rxc.c("twc");

  twc(xuc pSource) {
    super(pSource);
  }
}
