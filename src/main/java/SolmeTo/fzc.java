package SolmeTo;

/** A script keyword element (see KeywordElement). */
class fzc extends KeywordElement {
  static final rxc a = rxc.c("fzc");

  fzc(xuc pSource) {
    super(pSource);
  }
}
