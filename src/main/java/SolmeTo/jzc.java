package SolmeTo;

/** A script keyword element (see KeywordElement). */
class jzc extends KeywordElement {
  static final rxc a = rxc.c("jzc");

  jzc(xuc pSource) {
    super(pSource);
  }
}
