package SolmeTo;

/** A script keyword element (see KeywordElement). */
class zxc extends KeywordElement {
  static final rxc a = rxc.c("zxc");

  zxc(xuc pSource) {
    super(pSource);
  }
}
