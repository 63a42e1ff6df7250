package SolmeTo;

/** A script keyword element (see KeywordElement). */
class svc extends KeywordElement {
  static final rxc a = rxc.c("svc");

  svc(xuc pSource) {
    super(pSource);
  }
}
