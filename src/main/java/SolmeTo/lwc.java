package SolmeTo;

/** A script keyword element (see KeywordElement). */
class lwc extends KeywordElement {
  static final rxc a = rxc.c("lwc");

  lwc(xuc pSource) {
    super(pSource);
  }
}
