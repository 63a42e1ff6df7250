/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "sxc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class sxc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("sxc");

  sxc(ScriptNode pSource) {
    super(pSource);
  }
}
