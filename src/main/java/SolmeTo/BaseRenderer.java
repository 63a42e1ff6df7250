/*
 * Base of the renderers, keeping their settings; the no-argument constructor leaves the settings
 * null.
 */
package SolmeTo;

/** Base renderer that holds its settings (null when none are given). */
public class BaseRenderer {

    final RendererSettings settings;

    public BaseRenderer() {
        this(null);
    }

    public BaseRenderer(RendererSettings settings) {
        this.settings = settings;
    }
}
