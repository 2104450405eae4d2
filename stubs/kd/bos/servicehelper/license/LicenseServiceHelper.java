// Stand-in for the host's licence server: it always refuses, and records nothing.
package kd.bos.servicehelper.license;

import java.util.List;
import java.util.Map;

public class LicenseServiceHelper {
	public static boolean addUserLicGroupByBizAppAndBizObj(Long userId, Map<String, List<String>> bizAppAndObjInfo) {
		return false;
	}
}
