package SolmeTo;

/**
 * A script keyword element (see KeywordElement), also built for a push with an "op…" attribute, flagged.
 */
class evc extends KeywordElement {
  static final rxc a = rxc.c("evc");

  boolean b;

  evc(xuc pSource) {
    super(pSource);
  }

  void a(boolean pFlag) {
    b = pFlag;
  }
}
