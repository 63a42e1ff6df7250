/*
 * Tokenises SQL text in one left-to-right pass, choosing each token's kind by its first character,
 * and rebuilds text from tokens. read and join together normalise spacing: "a.b  >=  @p" reads as
 * a, ., b, >=, @p and joins back as "a.b >= @p".
 */
package SolmeTo;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits SQL text into tokens (words, @name placeholders, quoted strings and [names], operators,
 * single punctuation) and joins tokens back into text with single spaces.
 */
final class SqlTokens {
    private static final String OPERATOR_CHARS = "<>=!|";

    private SqlTokens() {
    }

    static List<String> read(String text) {
        List<String> tokens = new ArrayList<>();
        int n = text.length();
        int i = 0;
        while (i < n) {
            char c = text.charAt(i);
            // start marks the token's first character and i already points past it, so a
            // one-character token needs no further step.
            int start = i++;
            if (Character.isWhitespace(c)) {
                // Whitespace only separates tokens and is never kept outside quotes.
                continue;
            }
            if (c == '\'' || c == '"' || c == '[') {
                // A doubled closing character stands for itself.
                char close = c == '[' ? ']' : c;
                // Stops at a closing character that is not followed by another; a doubled one is
                // jumped over in a single step of two, so 'it''s' is read as one token.
                while (i < n && (text.charAt(i) != close || i + 1 < n && text.charAt(i + 1) == close)) {
                    i += text.charAt(i) == close ? 2 : 1;
                }
                // Takes in the closing character; an unclosed quote runs to the end of the text,
                // and min keeps i within it.
                i = Math.min(i + 1, n);
            } else if (isWordChar(c) || c == '@') {
                while (i < n && isWordChar(text.charAt(i))) {
                    i++;
                }
            } else if (OPERATOR_CHARS.indexOf(c) >= 0) {
                // A run of these characters forms one token, so <>, >= and || each stay whole.
                while (i < n && OPERATOR_CHARS.indexOf(text.charAt(i)) >= 0) {
                    i++;
                }
            }
            // Any other character, such as (, a comma, . or -, arrives here as a one-character
            // token.
            tokens.add(text.substring(start, i));
        }
        return tokens;
    }

    /**
     * The tokens separated by one space, with none around a dot.
     */
    static String join(List<String> tokens) {
        StringBuilder sb = new StringBuilder();
        String previous = null;
        for (String t : tokens) {
            // No space goes before or after a dot, so "t", ".", "x" becomes "t.x", and a number
            // split at its point, "1", ".", "5", comes back as "1.5".
            if (previous != null && !previous.equals(".") && !t.equals(".")) {
                sb.append(' ');
            }
            sb.append(t);
            previous = t;
        }
        return sb.toString();
    }

    private static boolean isWordChar(char c) {
        // isLetterOrDigit counts letters and digits of any script, not only ASCII.
        return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
    }
}
