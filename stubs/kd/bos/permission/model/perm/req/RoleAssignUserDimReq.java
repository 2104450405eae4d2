// Stand-in for the host: the users a role is added to and removed from.
package kd.bos.permission.model.perm.req;

import java.util.ArrayList;
import java.util.List;

public class RoleAssignUserDimReq {
	private String roleId;
	private List<UserDimReq> addList = new ArrayList<>();
	private List<UserDimReq> delList = new ArrayList<>();

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	/**
	 * This stub drops the dimension type, unlike the host's request, which keeps it.
	 */
	public void setDimType(String dimType) {
	}

	public List<UserDimReq> getAddList() {
		return addList;
	}

	public void setAddList(List<UserDimReq> addList) {
		this.addList = addList;
	}

	public List<UserDimReq> getDelList() {
		return delList;
	}

	public void setDelList(List<UserDimReq> delList) {
		this.delList = delList;
	}
}
