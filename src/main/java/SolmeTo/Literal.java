package SolmeTo;

/** A select-list literal; {@code new Literal()} stands for all columns. */
class Literal extends Expression {
}
