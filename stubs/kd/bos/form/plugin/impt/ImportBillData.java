// Stand-in for the host: one imported bill, its data and where it stands in the import file.
package kd.bos.form.plugin.impt;

import com.alibaba.fastjson.JSONObject;

public class ImportBillData {
	private final JSONObject data;
	private final int startIndex;
	private final int dataIndex;

	public ImportBillData(JSONObject data, int startIndex, int dataIndex) {
		this.data = data;
		this.startIndex = startIndex;
		this.dataIndex = dataIndex;
	}

	public JSONObject getData() {
		return data;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getDataIndex() {
		return dataIndex;
	}
}
