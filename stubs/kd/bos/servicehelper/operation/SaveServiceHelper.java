// Stand-in for the host's save service: stores rows, giving each new row an id.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SaveServiceHelper {
	private static long nextId = 1L;

	public static Object[] save(DynamicObject[] dataEntities) {
		Object[] ids = new Object[dataEntities.length];
		for (int i = 0; i < dataEntities.length; i++) {
			long id = dataEntities[i].getLong("id");
			id = id == 0L ? nextId : id;
			nextId = Math.max(nextId, id + 1);
			dataEntities[i].set("id", id);
			BusinessDataServiceHelper.rowsToSave(dataEntities[i].getEntityName()).put(QFilter.key(id), dataEntities[i]);
			ids[i] = id;
		}
		return ids;
	}
}
