/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "szc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class szc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("szc");

  szc(ScriptNode pSource) {
    super(pSource);
  }
}
