/*
 * Builds a KeywordElement from a ScriptNode; KEYWORDS is built from "czc".
 */
package SolmeTo;

/** A script keyword element (see KeywordElement). */
class czc extends KeywordElement {
  static final KeywordSet KEYWORDS = KeywordSet.of("czc");

  czc(ScriptNode pSource) {
    super(pSource);
  }
}
