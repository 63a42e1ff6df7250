package SolmeTo;

/**
 * An attribute of a parsed script node: a() its name, c() its value.
 */
class wuc {
  private final String name;
  private final String value;

  wuc(String pName, String pValue) {
    name = pName;
    value = pValue;
  }

  String a() {
    return name;
  }

  String c() {
    return value;
  }
}
