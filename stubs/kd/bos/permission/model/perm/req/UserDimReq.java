// Stand-in for the host: one user on one dimension (an org) in a role request.
package kd.bos.permission.model.perm.req;

public class UserDimReq {
	private Long userId;
	private Long dimId;
	private Boolean includeSub;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getDimId() {
		return dimId;
	}

	public void setDimId(Long dimId) {
		this.dimId = dimId;
	}

	public Boolean getIncludeSub() {
		return includeSub;
	}

	public void setIncludeSub(Boolean includeSub) {
		this.includeSub = includeSub;
	}

	public void setFromTypeDesc(String fromTypeDesc) {
	}
}
