package SolmeTo;

/** A script keyword element (see KeywordElement). */
class vyc extends KeywordElement {
  static final rxc a = rxc.c("vyc");

  vyc(xuc pSource) {
    super(pSource);
  }
}
