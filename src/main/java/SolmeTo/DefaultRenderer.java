package SolmeTo;

public class DefaultRenderer extends pyd {

    public DefaultRenderer() {
    }

    public DefaultRenderer(sce settings) {
        super(settings);
    }
}
