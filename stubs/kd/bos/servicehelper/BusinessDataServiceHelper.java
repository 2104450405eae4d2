// Stand-in for the host's data service: one in-memory store of rows by entity name and id.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
	/** Rows by entity name, then by the key of their id. */
	public static final Map<String, Map<String, DynamicObject>> STORE = new TreeMap<>();

	public static Map<String, DynamicObject> rows(String entityName) {
		return STORE.getOrDefault(entityName, Collections.emptyMap());
	}

	public static Map<String, DynamicObject> rowsToSave(String entityName) {
		return STORE.computeIfAbsent(entityName, name -> new LinkedHashMap<>());
	}

	public static DynamicObject loadSingle(Object pk, MainEntityType type) {
		return rows(type.getName()).get(QFilter.key(pk));
	}

	/** Loads whole rows: the stand-in keeps no field lists. */
	public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
		return rows(entityName).values().stream()
				.filter(row -> filters == null || Arrays.stream(filters).allMatch(filter -> filter.test(row)))
				.toArray(DynamicObject[]::new);
	}

	public static DynamicObject newDynamicObject(String entityName) {
		return new DynamicObject(entityName);
	}
}
