/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "oyc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class oyc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("oyc");

  oyc(ScriptNode pSource) {
    super(pSource);
  }
}
