package SolmeTo;

/** A script keyword element (see KeywordElement). */
class uwc extends KeywordElement {
  static final rxc a = rxc.c("uwc");

  uwc(xuc pSource) {
    super(pSource);
  }
}
