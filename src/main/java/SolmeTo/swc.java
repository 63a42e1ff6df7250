package SolmeTo;

/** A script keyword element (see KeywordElement). */
class swc extends KeywordElement {
  static final rxc b = rxc.c("swc");

  swc(xuc pSource) {
    super(pSource);
  }
}
