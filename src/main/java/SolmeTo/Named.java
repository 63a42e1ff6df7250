package SolmeTo;

/**
 * Something that has a name.
 */
interface Named {
}
