/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "dwc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class dwc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("dwc");

  dwc(ScriptNode pSource) {
    super(pSource);
  }
}
