/*
 * Adds nothing to ArrayList; the serialVersionUID is declared because ArrayList is Serializable.
 */
package SolmeTo;

import java.util.ArrayList;

/** The rows a query returned, each its columns' values as text by column name. */
class DataSet extends ArrayList<DataItem> {
	private static final long serialVersionUID = 1L;
}
