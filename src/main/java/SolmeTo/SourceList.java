/*
 * Holds Source objects in insertion order and looks them up by a name passed through
 * MathUtil.normalize(name, true), matching either a source's name or its alias; the first match
 * wins, and findSource returns null when none matches.
 */
package SolmeTo;

import java.util.Vector;

public class SourceList {
	private Vector<Source> sources;

	public SourceList() {
		this.sources = new Vector<Source>();
	}

	public SourceList addSource(Source source) {
		this.sources.add(source);
		return this;
	}

	/**
	 * Returns the backing Vector itself, so changes made through it alter this list.
	 */
	public Vector<Source> getSources() {
		return sources;
	}

	public boolean containsSource(String name) {
		name = MathUtil.normalize(name, true);
		for (Source source : this.sources) {
			if (name.equals(source.getName()) || name.equals(source.getAlias())) {
				return true;
			}
		}
		return false;
	}

	public Source findSource(String name) {
		name = MathUtil.normalize(name, true);
		for (Source source : this.sources) {
			if (name.equals(source.getName()) || name.equals(source.getAlias())) {
				return source;
			}
		}
		return null;
	}
}
