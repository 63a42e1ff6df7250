/*
 * The list of one command's parameter values, searched by name.
 */
package SolmeTo;

import java.util.ArrayList;

/**
 * The parameters of one command.
 */
class ParameterList extends ArrayList<QueryParameter> {

    /**
     * The parameter of that name; names compare without a leading @ and in any case.
     */
    QueryParameter find(String name) {
        for (QueryParameter p : this) {
            // Example: @ID and id find the same parameter. With duplicate names the first in list
            // order wins, and no match gives null.
            if (stripAt(p.getName()).equalsIgnoreCase(stripAt(name))) {
                return p;
            }
        }
        return null;
    }

    private static String stripAt(String name) {
        return name.startsWith("@") ? name.substring(1) : name;
    }
}
