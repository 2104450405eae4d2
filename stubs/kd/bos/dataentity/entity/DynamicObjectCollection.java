// Stand-in for the host: a list of data rows (a List, but not an ArrayList).
package kd.bos.dataentity.entity;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class DynamicObjectCollection extends AbstractList<DynamicObject> {
	private final List<DynamicObject> rows = new ArrayList<>();

	@Override
	public DynamicObject get(int index) {
		return rows.get(index);
	}

	@Override
	public DynamicObject set(int index, DynamicObject row) {
		return rows.set(index, row);
	}

	@Override
	public void add(int index, DynamicObject row) {
		rows.add(index, row);
	}

	@Override
	public DynamicObject remove(int index) {
		return rows.remove(index);
	}

	@Override
	public int size() {
		return rows.size();
	}
}
