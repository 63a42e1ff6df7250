package SolmeTo;

/** A script keyword element (see KeywordElement). */
class cwc extends KeywordElement {
  static final rxc a = rxc.c("cwc");

  cwc(xuc pSource) {
    super(pSource);
  }
}
