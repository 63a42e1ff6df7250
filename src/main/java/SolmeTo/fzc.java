/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "fzc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class fzc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("fzc");

  fzc(ScriptNode pSource) {
    super(pSource);
  }
}
