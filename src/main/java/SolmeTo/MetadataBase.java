package SolmeTo;

/**
 * Base of the metadata types.
 */
public abstract class MetadataBase {
}
