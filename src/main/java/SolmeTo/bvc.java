/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "bvc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class bvc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("bvc");

  bvc(ScriptNode pSource) {
    super(pSource);
  }
}
