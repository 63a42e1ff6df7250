/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "vwc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class vwc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("vwc");

  vwc(ScriptNode pSource) {
    super(pSource);
  }
}
