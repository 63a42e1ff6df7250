package SolmeTo;

/** Base renderer that holds its settings (null when none are given). */
public class pyd {

    final sce settings;

    public pyd() {
        this(null);
    }

    public pyd(sce settings) {
        this.settings = settings;
    }
}
