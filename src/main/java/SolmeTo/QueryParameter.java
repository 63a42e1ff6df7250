/*
 * An immutable triple of name, type and value. ParameterList.find matches it by name without a
 * leading @ and ignoring case.
 */
package SolmeTo;

/**
 * A value bound to a command's @name placeholder, with its JDBC type.
 */
class QueryParameter {
    private final String name;
    private final int type;
    private final Object value;

    QueryParameter(String name, int type, Object value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    String getName() {
        return name;
    }

    int getType() {
        return type;
    }

    Object getValue() {
        return value;
    }
}
