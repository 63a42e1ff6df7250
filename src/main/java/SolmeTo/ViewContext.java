package SolmeTo;

/** The view a replication status table is used from. */
class ViewContext {
}
