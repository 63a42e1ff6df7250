package SolmeTo;

public class DefaultBuilder extends pxd {

    /**
     * Passes null options; the base class decides what null means.
     */
    public DefaultBuilder() {
        this(null);
    }

    public DefaultBuilder(tbe options) {
        super(options);
    }
}
