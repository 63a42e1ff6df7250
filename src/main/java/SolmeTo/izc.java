/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "izc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class izc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("izc");

  izc(ScriptNode pSource) {
    super(pSource);
  }
}
