// Stand-in for the host: a log that writes to the console.
package kd.bos.logging;

public class Log {
	private final String name;

	Log(String name) {
		this.name = name;
	}

	public void info(String message) {
		System.out.println("INFO " + name + " - " + message);
	}

	public void error(String message) {
		System.err.println("ERROR " + name + " - " + message);
	}
}
