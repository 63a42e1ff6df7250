/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "zxc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class zxc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("zxc");

  zxc(ScriptNode pSource) {
    super(pSource);
  }
}
