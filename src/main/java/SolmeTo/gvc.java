/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "gvc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class gvc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("gvc");

  gvc(ScriptNode pSource) {
    super(pSource);
  }
}
