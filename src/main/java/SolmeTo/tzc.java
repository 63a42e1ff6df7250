/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "tzc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class tzc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("tzc");

  tzc(ScriptNode pSource) {
    super(pSource);
  }
}
