/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "ivc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class ivc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("ivc");

  ivc(ScriptNode pSource) {
    super(pSource);
  }
}
