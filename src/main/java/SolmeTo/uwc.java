/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "uwc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class uwc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("uwc");

  uwc(ScriptNode pSource) {
    super(pSource);
  }
}
