/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "dyc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class dyc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("dyc");

  dyc(ScriptNode pSource) {
    super(pSource);
  }
}
