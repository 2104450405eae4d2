// Stand-in for the host: the key of an app's system parameters; only the app id is read here.
package kd.bos.entity.param;

public class AppParam {
	private String appId;

	public void setViewType(String viewType) {
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setOrgId(Long orgId) {
	}
}
