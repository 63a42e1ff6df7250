/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "yyc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class yyc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("yyc");

  yyc(ScriptNode pSource) {
    super(pSource);
  }
}
