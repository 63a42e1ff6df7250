/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "jzc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class jzc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("jzc");

  jzc(ScriptNode pSource) {
    super(pSource);
  }
}
