package SolmeTo;

/** A page of a query's rows. */
public interface QueryPage {
}
