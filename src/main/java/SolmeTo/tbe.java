package SolmeTo;

/** Options of a pxd builder. */
public class tbe {
}
