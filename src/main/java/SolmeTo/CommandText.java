/*
 * Turns a parsed query's tokens into JDBC text plus the list of parameter names. Tokens are
 * rewritten one by one in order: bracketed and underscore names are quoted in upper case, @names
 * become ? placeholders, and the rest stay as they are. SqlTokens.join then makes the text.
 */
package SolmeTo;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed query as JDBC text: [name] becomes "NAME" (upper-case, so it is the same name as when
 * written bare), a bare name starting with _ is quoted the same way, and each @name becomes ? with
 * its name kept in order.
 */
class CommandText {
    private final String text;
    private final List<String> parameterNames = new ArrayList<>();

    /**
     * The count is passed as the callers give it (1).
     */
    CommandText(SqlQuery query, int count) {
        List<String> tokens = new ArrayList<>();
        for (String t : query.getTokens()) {
            if (t.startsWith("[")) {
                // The brackets are dropped and a doubled ]] is unescaped, so [my]]col] becomes
                // "MY]COL".
                tokens.add(quote(t.substring(1, t.length() - 1).replace("]]", "]")));
            } else if (t.startsWith("_")) {
                tokens.add(quote(t));
            } else if (t.startsWith("@")) {
                // Names are kept without the @, in placeholder order and with repeats, so @a used
                // twice gives two ? and two a entries.
                parameterNames.add(t.substring(1));
                tokens.add("?");
            } else {
                tokens.add(t);
            }
        }
        text = SqlTokens.join(tokens);
    }

    private static String quote(String name) {
        // Embedded double quotes are doubled inside the quoted name, so a"b becomes "A""B".
        return "\"" + name.toUpperCase().replace("\"", "\"\"") + "\"";
    }

    String getText() {
        return text;
    }

    List<String> getParameterNames() {
        return parameterNames;
    }
}
