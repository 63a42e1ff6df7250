/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "hvc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class hvc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("hvc");

  hvc(ScriptNode pSource) {
    super(pSource);
  }
}
