package SolmeTo;

/** A script keyword element (see KeywordElement). */
class gvc extends KeywordElement {
  static final rxc a = rxc.c("gvc");

  gvc(xuc pSource) {
    super(pSource);
  }
}
