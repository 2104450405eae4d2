// Stand-in for the host: the answer of an import save, with what was saved.
package kd.bos.entity.api;

public class ApiResult {
	private final Object data;

	private ApiResult(Object data) {
		this.data = data;
	}

	public static ApiResult success(Object data) {
		return new ApiResult(data);
	}

	public Object getData() {
		return data;
	}
}
