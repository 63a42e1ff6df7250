/*
 * Carries one operation's settings and input item, and gathers its output items in a list the
 * caller reads after the run.
 */
package SolmeTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a running operation is given: the settings, its input item, and the output items it writes.
 */
public class CommandContext {

	private final Map<String, String> settings;
	private final DataItem input;
	/**
	 * A live, mutable list: an operation adds its items to the list getOutput returns.
	 */
	private final List<DataItem> output = new ArrayList<>();

	public CommandContext(Map<String, String> settings, DataItem input) {
		this.settings = settings;
		this.input = input;
	}

	public Map<String, String> getSettings() {
		return settings;
	}

	public DataItem getInput() {
		return input;
	}

	/** An input value by its name. */
	public String getAttribute(String name) {
		// Throws NullPointerException when the context was built without an input item.
		return input.get(name);
	}

	public List<DataItem> getOutput() {
		return output;
	}
}
