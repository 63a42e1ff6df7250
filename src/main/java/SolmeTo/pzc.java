/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "pzc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class pzc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("pzc");

  pzc(ScriptNode pSource) {
    super(pSource);
  }
}
