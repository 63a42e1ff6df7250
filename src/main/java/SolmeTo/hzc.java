/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "hzc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class hzc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("hzc");

  hzc(ScriptNode pSource) {
    super(pSource);
  }
}
