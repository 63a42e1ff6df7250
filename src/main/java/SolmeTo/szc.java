package SolmeTo;

/** A script keyword element (see KeywordElement). */
class szc extends KeywordElement {
  static final rxc a = rxc.c("szc");

  szc(xuc pSource) {
    super(pSource);
  }
}
