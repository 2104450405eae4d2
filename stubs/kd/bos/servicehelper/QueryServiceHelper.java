// Stand-in for the host's query service: rows of the asked fields, read from the store.
package kd.bos.servicehelper;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
	public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters, String orderBy) {
		DynamicObjectCollection result = new DynamicObjectCollection();
		for (DynamicObject row : BusinessDataServiceHelper.load(entityName, selectFields, filters)) {
			DynamicObject fields = new DynamicObject(entityName);
			// Field names are not trimmed here, so "id, name" looks up " name"; the host's query
			// accepts spaces after commas.
			for (String field : selectFields.split(",")) {
				fields.set(field, row.get(field));
			}
			result.add(fields);
		}
		if (orderBy != null) {
			result.sort((a, b) -> {
				Object x = a.get(orderBy);
				Object y = b.get(orderBy);
				// Only a single field name sorts here, ascending.
				return x instanceof Number && y instanceof Number ? Long.compare(a.getLong(orderBy), b.getLong(orderBy))
						: String.valueOf(x).compareTo(String.valueOf(y));
			});
		}
		return result;
	}

	public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
		return query(entityName, selectFields, filters, null);
	}

	public static DynamicObject queryOne(String entityName, String selectFields, QFilter[] filters) {
		DynamicObjectCollection rows = query(entityName, selectFields, filters);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public static DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters, String orderBy) {
		return new DataSet(query(entityName, selectFields, filters, orderBy));
	}
}
