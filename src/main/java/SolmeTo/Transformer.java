package SolmeTo;

/** Replaces terms while a tree is transformed; the caller hands it in. */
interface Transformer {

	/** Whether this term, under the given parent, is to be replaced. */
	boolean canReplace(Term term, Term parent);

	/** The replacement for this term under the given parent. */
	Term replace(Term term, Term parent);
}
