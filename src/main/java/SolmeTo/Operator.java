package SolmeTo;

/** A condition term: a comparison or two conditions joined by a logical operator. */
abstract class Operator extends Term {
}
