/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "ruc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class ruc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("ruc");

  ruc(ScriptNode pSource) {
    super(pSource);
  }
}
