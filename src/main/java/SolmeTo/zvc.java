/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "zvc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class zvc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("zvc");

  zvc(ScriptNode pSource) {
    super(pSource);
  }
}
