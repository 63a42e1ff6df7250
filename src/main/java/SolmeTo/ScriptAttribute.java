/*
 * An immutable name and value pair read from a script node; both strings are kept as given.
 */
package SolmeTo;

/**
 * An attribute of a parsed script node: its name and its value.
 */
class ScriptAttribute {
  private final String name;
  private final String value;

  ScriptAttribute(String pName, String pValue) {
    name = pName;
    value = pValue;
  }

  String getName() {
    return name;
  }

  String getValue() {
    return value;
  }
}
