package SolmeTo;

/** A script keyword element (see KeywordElement). */
class ewc extends KeywordElement {
  static final rxc a = rxc.c("ewc");

  ewc(xuc pSource) {
    super(pSource);
  }
}
