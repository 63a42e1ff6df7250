/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "kwc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class kwc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("kwc");

  kwc(ScriptNode pSource) {
    super(pSource);
  }
}
