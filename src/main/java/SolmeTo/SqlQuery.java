package SolmeTo;

/** A parsed query. */
class SqlQuery extends SqlElement {
}
