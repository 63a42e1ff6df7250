package SolmeTo;

/** The settings of the session a query rewriter works for. */
class SessionConfig {
}
