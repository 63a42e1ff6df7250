/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "eyc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class eyc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("eyc");

  eyc(ScriptNode pSource) {
    super(pSource);
  }
}
