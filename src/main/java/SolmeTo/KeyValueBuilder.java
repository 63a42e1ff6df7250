/*
 * Builds a key such as a=1;b=2 from add("a","1") then add("b","2"). A null value is appended as
 * the text null.
 */
package SolmeTo;

/**
 * Joins name=value pairs into one key text, separated by semicolons.
 */
class KeyValueBuilder {
    private final StringBuilder text = new StringBuilder();

    void add(String name, String value) {
        // The separator goes only between pairs, so the key never starts or ends with a semicolon.
        if (text.length() > 0) {
            text.append(';');
        }
        text.append(name).append('=').append(value);
    }

    String build() {
        return text.toString();
    }
}
