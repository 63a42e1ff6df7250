/*
 * Immutable pair of a type number and its raw text, read back only through getters.
 */
package SolmeTo;

/**
 * A value as it is read: its type number and its raw text.
 */
final class Token {

    private final int type;
    private final String value;

    Token(int type, String value) {
        this.type = type;
        this.value = value;
    }

    int getType() {
        return type;
    }

    String getValue() {
        return value;
    }
}
