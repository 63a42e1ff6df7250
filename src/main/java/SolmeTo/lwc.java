/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "lwc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class lwc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("lwc");

  lwc(ScriptNode pSource) {
    super(pSource);
  }
}
