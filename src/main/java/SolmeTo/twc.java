/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "twc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class twc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("twc");

  twc(ScriptNode pSource) {
    super(pSource);
  }
}
