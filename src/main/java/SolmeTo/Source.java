/*
 * Both strings are set only in the constructor and have no setters.
 */
package SolmeTo;

/**
 * A named source with an optional alias, as kept by SourceList.
 */
public class Source {
	private String name;
	private String alias;

	public Source(String name, String alias) {
		this.name = name;
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}
}
