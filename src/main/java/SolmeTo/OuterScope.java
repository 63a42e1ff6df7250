package SolmeTo;

/** The scope of the query that encloses a nested query. */
class OuterScope {
}
