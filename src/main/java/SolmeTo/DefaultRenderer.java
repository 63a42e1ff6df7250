/*
 * A renderer that adds nothing to BaseRenderer; the no-argument form calls the base default
 * constructor.
 */
package SolmeTo;

public class DefaultRenderer extends BaseRenderer {

    public DefaultRenderer() {
    }

    public DefaultRenderer(RendererSettings settings) {
        super(settings);
    }
}
