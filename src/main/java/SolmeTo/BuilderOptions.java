package SolmeTo;

/** Options of a BaseBuilder. */
public class BuilderOptions {
}
