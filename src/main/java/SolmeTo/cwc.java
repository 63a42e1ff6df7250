/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "cwc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class cwc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("cwc");

  cwc(ScriptNode pSource) {
    super(pSource);
  }
}
