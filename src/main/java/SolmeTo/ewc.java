/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "ewc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class ewc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("ewc");

  ewc(ScriptNode pSource) {
    super(pSource);
  }
}
