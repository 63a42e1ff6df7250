package SolmeTo;

/** A script keyword element (see KeywordElement). */
class pzc extends KeywordElement {
  static final rxc a = rxc.c("pzc");

  pzc(xuc pSource) {
    super(pSource);
  }
}
