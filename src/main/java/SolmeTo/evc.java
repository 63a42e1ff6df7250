/*
 * Builds a KeywordElement from a ScriptNode, with KEYWORDS built from "evc" and a references flag
 * that starts false and is set afterward.
 */
package SolmeTo;

/**
 * A script keyword element (see KeywordElement), also built for a push with an "op…" attribute, flagged.
 */
class evc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("evc");

  boolean references;

  evc(ScriptNode pSource) {
    super(pSource);
  }

  void setReferences(boolean pReferences) {
    references = pReferences;
  }
}
