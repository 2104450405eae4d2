// Stand-in for the host's metadata: no metadata is kept, a type is its name.
package kd.bos.entity;

public class EntityMetadataCache {
	public static MainEntityType getDataEntityType(String entityName) {
		return new MainEntityType(entityName);
	}
}
