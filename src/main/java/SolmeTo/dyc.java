package SolmeTo;

/** A script keyword element (see KeywordElement). */
class dyc extends KeywordElement {
  static final rxc a = rxc.c("dyc");

  dyc(xuc pSource) {
    super(pSource);
  }
}
