package SolmeTo;

/** A script keyword element (see KeywordElement). */
class izc extends KeywordElement {
  static final rxc d = rxc.c("izc");

  izc(xuc pSource) {
    super(pSource);
  }
}
