// Stand-in for the host: the request's login user.
package kd.bos.context;

public class RequestContext {
	private static final RequestContext CONTEXT = new RequestContext();
	private String userId;

	public static RequestContext get() {
		return CONTEXT;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getClient() {
		return "example";
	}

	/**
	 * Fixed here; the host returns the request's login IP.
	 */
	public String getLoginIP() {
		return "localhost";
	}
}
