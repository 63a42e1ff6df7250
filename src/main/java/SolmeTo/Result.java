/*
 * Holds one value of any type, set at construction and read through getValue.
 */
package SolmeTo;

/**
 * The typed value a handler made of a token.
 */
final class Result {

    private final Object value;

    Result(Object value) {
        this.value = value;
    }

    Object getValue() {
        return value;
    }
}
