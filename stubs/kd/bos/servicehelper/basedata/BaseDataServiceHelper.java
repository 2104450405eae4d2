// Stand-in for the host's base-data service: control strategies are bd_ctrlstrgy rows (entity, org, ctrlstrategy).
package kd.bos.servicehelper.basedata;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class BaseDataServiceHelper {
	public static String getBdCtrlStrgy(String entityNumber, String orgId) {
		DynamicObject row = QueryServiceHelper.queryOne("bd_ctrlstrgy", "ctrlstrategy",
				new QFilter("entity", "=", entityNumber).and(new QFilter("org", "=", orgId)).toArray());
		return row == null ? null : row.getString("ctrlstrategy");
	}
}
