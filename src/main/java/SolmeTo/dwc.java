package SolmeTo;

/** A script keyword element (see KeywordElement). */
class dwc extends KeywordElement {
  static final rxc a = rxc.c("dwc");

  dwc(xuc pSource) {
    super(pSource);
  }
}
