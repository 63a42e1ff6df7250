package SolmeTo;

/** Base builder that holds its options (may be null). */
public class pxd {

    final tbe options;

    public pxd(tbe options) {
        this.options = options;
    }
}
