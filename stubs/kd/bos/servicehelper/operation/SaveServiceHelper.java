// Stand-in for the host's save service: stores rows, giving each new row an id.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SaveServiceHelper {
	private static long nextId = 1L;

	public static void save(DynamicObject[] dataEntities) {
		for (DynamicObject dataEntity : dataEntities) {
			long id = dataEntity.getLong("id");
			id = id == 0L ? nextId : id;
			nextId = Math.max(nextId, id + 1);
			dataEntity.set("id", id);
			BusinessDataServiceHelper.rowsToSave(dataEntity.getEntityName()).put(QFilter.key(id), dataEntity);
		}
	}
}
