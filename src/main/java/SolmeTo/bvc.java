package SolmeTo;

/** A script keyword element (see KeywordElement). */
class bvc extends KeywordElement {
  static final rxc a = rxc.c("bvc");

  bvc(xuc pSource) {
    super(pSource);
  }
}
