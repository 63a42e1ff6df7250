/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "svc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class svc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("svc");

  svc(ScriptNode pSource) {
    super(pSource);
  }
}
