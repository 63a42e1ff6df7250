package SolmeTo;

/** A script keyword element (see KeywordElement). */
class yxc extends KeywordElement {
  static final rxc a = rxc.c("yxc");

  yxc(xuc pSource) {
    super(pSource);
  }
}
