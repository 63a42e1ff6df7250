package SolmeTo;

/** A script keyword element (see KeywordElement). */
class tzc extends KeywordElement {
  static final rxc a = rxc.c("tzc");

  tzc(xuc pSource) {
    super(pSource);
  }
}
