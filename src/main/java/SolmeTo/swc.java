/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "swc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class swc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("swc");

  swc(ScriptNode pSource) {
    super(pSource);
  }
}
