// Stand-in for the host: the type of an entity, known here by its name alone.
package kd.bos.entity;

public class MainEntityType {
	private final String name;

	public MainEntityType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
