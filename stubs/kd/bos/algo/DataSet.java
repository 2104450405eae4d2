// Stand-in for the host: the rows of a query, walked once.
package kd.bos.algo;

import java.util.Iterator;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.DynamicObject;

public class DataSet implements Iterable<DynamicObject>, AutoCloseable {
	private final DynamicObjectCollection rows;

	public DataSet(DynamicObjectCollection rows) {
		this.rows = rows;
	}

	@Override
	public Iterator<DynamicObject> iterator() {
		return rows.iterator();
	}

	@Override
	public void close() {
	}
}
