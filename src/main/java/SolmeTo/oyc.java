package SolmeTo;

/** A script keyword element (see KeywordElement). */
class oyc extends KeywordElement {
  static final rxc a = rxc.c("oyc");

  oyc(xuc pSource) {
    super(pSource);
  }
}
