package SolmeTo;

/** A script keyword element (see KeywordElement). */
class sxc extends KeywordElement {
  static final rxc a = rxc.c("sxc");

  sxc(xuc pSource) {
    super(pSource);
  }
}
