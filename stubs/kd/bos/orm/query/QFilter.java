// Stand-in for the host: a query condition on one field ("=", "!=", "in"), joined to others with and.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
	private final String property;
	private final String cp;
	private final Object value;
	private final List<QFilter> ands = new ArrayList<>();

	public QFilter(String property, String cp, Object value) {
		this.property = property;
		this.cp = cp;
		this.value = value;
	}

	public QFilter and(QFilter filter) {
		ands.add(filter);
		return this;
	}

	public QFilter[] toArray() {
		return new QFilter[] { this };
	}

	/**
	 * Values compare by key: a reference by its id, a boolean as "1"/"0", a number by its
	 * whole value, anything else as text.
	 */
	public static String key(Object value) {
		if (value instanceof DynamicObject) {
			return key(((DynamicObject) value).get("id"));
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? "1" : "0";
		}
		return value instanceof Number ? String.valueOf(((Number) value).longValue()) : String.valueOf(value);
	}

	public boolean test(DynamicObject row) {
		String actual = key(row.get(property));
		Collection<?> expected = value instanceof Collection ? (Collection<?>) value : Collections.singleton(value);
		boolean match = expected.stream().anyMatch(one -> key(one).equals(actual));
		return ("!=".equals(cp) ? !match : match) && ands.stream().allMatch(filter -> filter.test(row));
	}
}
