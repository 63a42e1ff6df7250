package SolmeTo;

/** A part of the state that StateHolder holds. */
class StateTarget {
}
