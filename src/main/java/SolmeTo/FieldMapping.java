package SolmeTo;

/** A mapping of a replicated field to its target column. */
class FieldMapping {
}
