// Stand-in for the host: the answer of the permission service.
package kd.bos.permission.model;

public class PermResult {
	private final boolean ok;

	public PermResult(boolean ok) {
		this.ok = ok;
	}

	public boolean isOk() {
		return ok;
	}
}
