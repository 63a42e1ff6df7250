/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "yxc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class yxc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("yxc");

  yxc(ScriptNode pSource) {
    super(pSource);
  }
}
