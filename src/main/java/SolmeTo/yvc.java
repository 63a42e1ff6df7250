/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "yvc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class yvc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("yvc");

  yvc(ScriptNode pSource) {
    super(pSource);
  }
}
