/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "vyc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class vyc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("vyc");

  vyc(ScriptNode pSource) {
    super(pSource);
  }
}
