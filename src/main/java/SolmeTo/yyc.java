package SolmeTo;

/** A script keyword element (see KeywordElement). */
class yyc extends KeywordElement {
  static final rxc a = rxc.c("yyc");

  yyc(xuc pSource) {
    super(pSource);
  }
}
