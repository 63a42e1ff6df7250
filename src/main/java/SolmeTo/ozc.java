/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "ozc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class ozc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("ozc");

  ozc(ScriptNode pSource) {
    super(pSource);
  }
}
