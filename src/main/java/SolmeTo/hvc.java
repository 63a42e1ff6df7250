package SolmeTo;

/** A script keyword element (see KeywordElement). */
class hvc extends KeywordElement {
  static final rxc a = rxc.c("hvc");

  hvc(xuc pSource) {
    super(pSource);
  }
}
