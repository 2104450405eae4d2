// Stand-in for the host's permission service: keeps the user-role-org grants in memory.
package kd.bos.servicehelper.permission;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kd.bos.permission.model.PermResult;
import kd.bos.permission.model.perm.req.PermLogReq;
import kd.bos.permission.model.perm.req.RoleAssignUserDimReq;
import kd.bos.permission.model.perm.req.UserDimReq;

public class PermissionServiceHelper {
	/** includeSub of each grant, by "userId/roleId/orgId". */
	public static final Map<String, Boolean> GRANTS = new TreeMap<>();

	public static PermResult roleAssignUserDim(List<RoleAssignUserDimReq> reqs, PermLogReq permLogReq) {
		for (RoleAssignUserDimReq req : reqs) {
			for (UserDimReq add : req.getAddList()) {
				GRANTS.put(add.getUserId() + "/" + req.getRoleId() + "/" + add.getDimId(), add.getIncludeSub());
			}
			for (UserDimReq del : req.getDelList()) {
				GRANTS.remove(del.getUserId() + "/" + req.getRoleId() + "/" + del.getDimId());
			}
		}
		// This stub always answers ok and ignores the permission log request, unlike the host,
		// which can refuse.
		return new PermResult(true);
	}
}
