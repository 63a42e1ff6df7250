/*
 * A typed ArrayList used for collections of SQL tree nodes, such as FROM items.
 */
package SolmeTo;

import java.util.ArrayList;

/** A list of SQL tree nodes. */
public class NodeList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
