// Stand-in for the host: the base of an import plug-in; its save stores each row as a record of the form.
package kd.bos.form.plugin.impt;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.api.ApiResult;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public abstract class BatchImportPlugin {
	private String billFormId;

	public String getBillFormId() {
		return billFormId;
	}

	public void setBillFormId(String billFormId) {
		this.billFormId = billFormId;
	}

	/** The host's call: hands the rows to the plug-in's save. */
	public ApiResult importData(List<ImportBillData> rowDatas, ImportLogger logger) {
		return save(rowDatas, logger);
	}

	protected ApiResult save(List<ImportBillData> rowDatas, ImportLogger logger) {
		DynamicObject[] records = rowDatas.stream().map(row -> DynamicObject.fromJson(billFormId, row.getData()))
				.toArray(DynamicObject[]::new);
		SaveServiceHelper.save(records);
		return new ApiResult();
	}
}
