// Stand-in for the host's code rules: a running number per entity.
package kd.bos.servicehelper.coderule;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class CodeRuleServiceHelper {
	private static final Map<String, Integer> NUMBERS = new HashMap<>();

	public static String getNumber(String entityNumber, DynamicObject dataEntity, String orgId) {
		return entityNumber + "-" + NUMBERS.merge(entityNumber, 1, Integer::sum);
	}
}
