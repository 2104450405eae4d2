// Stand-in for the host's system parameters: bos_appparam rows (appid, paramkey, paramvalue) of the store.
package kd.bos.servicehelper.parameter;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.MulBasedataDynamicObjectCollection;
import kd.bos.entity.param.AppParam;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SystemParamServiceHelper {
	/** A list value is a multi-select reference, as the host hands it from its cache. */
	public static Map<String, Object> loadAppParameterFromCache(AppParam appParam) {
		Map<String, Object> params = new HashMap<>();
		for (DynamicObject row : BusinessDataServiceHelper.load("bos_appparam", "paramkey,paramvalue",
				new QFilter("appid", "=", appParam.getAppId()).toArray())) {
			Object value = row.get("paramvalue");
			if (value instanceof DynamicObjectCollection) {
				MulBasedataDynamicObjectCollection rows = new MulBasedataDynamicObjectCollection();
				rows.addAll((DynamicObjectCollection) value);
				value = rows;
			}
			params.put(row.getString("paramkey"), value);
		}
		return params;
	}
}
