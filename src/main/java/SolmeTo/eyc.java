package SolmeTo;

/** A script keyword element (see KeywordElement). */
class eyc extends KeywordElement {
  static final rxc a = rxc.c("eyc");

  eyc(xuc pSource) {
    super(pSource);
  }
}
