/*
 * A builder that adds nothing to BaseBuilder; the no-argument form passes null options up.
 */
package SolmeTo;

public class DefaultBuilder extends BaseBuilder {

    public DefaultBuilder() {
        this(null);
    }

    public DefaultBuilder(BuilderOptions options) {
        super(options);
    }
}
