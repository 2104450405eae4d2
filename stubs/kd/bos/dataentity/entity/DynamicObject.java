// Stand-in for the host: a data row, an entity name plus named values.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * get("x_id") is the id of reference x (a nested object's id, or the plain value stored under x),
 * set("x_id", v) stores under x, and get("a.b") reads b of the object under a.
 */
public class DynamicObject {
	private final String entityName;
	private final Map<String, Object> values = new LinkedHashMap<>();

	public DynamicObject(String entityName) {
		this.entityName = entityName;
	}

	/** Nested maps become references or rows, nested lists entry collections. */
	public static DynamicObject fromJson(String entityName, Map<String, Object> json) {
		DynamicObject row = new DynamicObject(entityName);
		json.forEach((name, value) -> {
			if (value instanceof Map) {
				value = fromJson(name, (Map<String, Object>) value);
			} else if (value instanceof List) {
				DynamicObjectCollection entries = new DynamicObjectCollection();
				((List<Map<String, Object>>) value).forEach(entry -> entries.add(fromJson(name, entry)));
				value = entries;
			}
			row.values.put(name, value);
		});
		return row;
	}

	public String getEntityName() {
		return entityName;
	}

	public Object get(String name) {
		if (values.containsKey(name)) {
			return values.get(name);
		}
		int dot = name.indexOf('.');
		if (name.endsWith("_id") || dot > 0) {
			String rest = dot > 0 ? name.substring(dot + 1) : "id";
			Object value = values.get(dot > 0 ? name.substring(0, dot) : name.substring(0, name.length() - 3));
			return value instanceof DynamicObject ? ((DynamicObject) value).get(rest) : "id".equals(rest) ? value : null;
		}
		return null;
	}

	public void set(String name, Object value) {
		values.put(name.endsWith("_id") ? name.substring(0, name.length() - 3) : name, value);
	}

	public long getLong(String name) {
		Object value = get(name);
		if (value instanceof DynamicObject) {
			return ((DynamicObject) value).getLong("id");
		}
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		return value == null || value.toString().isEmpty() ? 0L : Long.parseLong(value.toString());
	}

	public boolean getBoolean(String name) {
		Object value = get(name);
		if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		}
		return value != null && ("1".equals(value.toString()) || "true".equals(value.toString()));
	}

	public String getString(String name) {
		Object value = get(name);
		return value == null ? null : value.toString();
	}

	public DynamicObject getDynamicObject(String name) {
		Object value = get(name);
		return value instanceof DynamicObject ? (DynamicObject) value : null;
	}

	public DynamicObjectCollection getDynamicObjectCollection(String name) {
		Object value = get(name);
		return value instanceof DynamicObjectCollection ? (DynamicObjectCollection) value : new DynamicObjectCollection();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
