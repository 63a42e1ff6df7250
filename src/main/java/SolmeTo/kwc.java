package SolmeTo;

/** A script keyword element (see KeywordElement). */
class kwc extends KeywordElement {
  static final rxc a = rxc.c("kwc");

  kwc(xuc pSource) {
    super(pSource);
  }
}
