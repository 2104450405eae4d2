// Stand-in for the host's operation service: "audit" and "enable" on the store.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class OperationServiceHelper {
	/** Takes data entities or the ids of stored rows. */
	public static OperationResult executeOperate(String operationKey, String entityNumber, Object[] dataEntitiesOrIds, OperateOption option) {
		// This stub knows only audit and enable and runs no validation, while the host runs any
		// operation the entity defines.
		if (!"audit".equals(operationKey) && !"enable".equals(operationKey)) {
			return new OperationResult(false, "unknown operation " + operationKey);
		}
		for (Object one : dataEntitiesOrIds) {
			DynamicObject row = one instanceof DynamicObject ? (DynamicObject) one
					: BusinessDataServiceHelper.loadSingle(one, EntityMetadataCache.getDataEntityType(entityNumber));
			if ("audit".equals(operationKey)) {
				row.set("status", "C");
			} else {
				row.set("enable", "1");
			}
			SaveServiceHelper.save(new DynamicObject[] { row });
		}
		return new OperationResult(true, "");
	}
}
