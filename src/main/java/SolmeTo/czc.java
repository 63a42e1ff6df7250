package SolmeTo;

/** A script keyword element (see KeywordElement). */
class czc extends KeywordElement {
  static final rxc a = rxc.c("czc");

  czc(xuc pSource) {
    super(pSource);
  }
}
