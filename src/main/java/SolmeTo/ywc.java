/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "ywc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class ywc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("ywc");

  ywc(ScriptNode pSource) {
    super(pSource);
  }
}
