package SolmeTo;

/** A script keyword element (see KeywordElement). */
class ivc extends KeywordElement {
  static final rxc a = rxc.c("ivc");

  ivc(xuc pSource) {
    super(pSource);
  }
}
