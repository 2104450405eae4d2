// Stand-in for the host: records each logged row message and which of them failed.
package kd.bos.entity.plugin;

import java.util.ArrayList;
import java.util.List;

public class ImportLogger {
	private final List<String> messages = new ArrayList<>();
	private final List<String> failures = new ArrayList<>();

	public ImportLogger log(Integer rowIndex, String message) {
		messages.add("row " + rowIndex + ": " + message);
		return this;
	}

	/** Marks the message logged last as a failure. */
	public ImportLogger fail() {
		failures.add(messages.get(messages.size() - 1));
		return this;
	}

	public List<String> getFailures() {
		return failures;
	}
}
