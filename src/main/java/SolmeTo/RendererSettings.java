package SolmeTo;

/** Settings of a BaseRenderer. */
public class RendererSettings {
}
