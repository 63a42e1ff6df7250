package SolmeTo;

/** A script keyword element (see KeywordElement). */
class yvc extends KeywordElement {
  static final rxc a = rxc.c("yvc");

  yvc(xuc pSource) {
    super(pSource);
  }
}
