/*
 * Gives builders one options object, possibly null, fixed at construction.
 */
package SolmeTo;

/** Base builder that holds its options (may be null). */
public class BaseBuilder {

    final BuilderOptions options;

    public BaseBuilder(BuilderOptions options) {
        this.options = options;
    }
}
