package SolmeTo;

/** A script keyword element (see KeywordElement). */
class ruc extends KeywordElement {
  static final rxc a = rxc.c("ruc");

  ruc(xuc pSource) {
    super(pSource);
  }
}
