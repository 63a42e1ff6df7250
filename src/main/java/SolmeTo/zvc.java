package SolmeTo;

/** A script keyword element (see KeywordElement). */
class zvc extends KeywordElement {
  static final rxc a = rxc.c("zvc");

  zvc(xuc pSource) {
    super(pSource);
  }
}
