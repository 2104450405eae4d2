// Stand-in for the host: the base of an operation plug-in; the host sets billEntityType and calls the events.
package kd.bos.entity.plugin;

import kd.bos.entity.MainEntityType;
import kd.bos.entity.plugin.args.AfterOperationArgs;

public abstract class AbstractOperationServicePlugIn {
	protected MainEntityType billEntityType;

	public void setBillEntityType(MainEntityType billEntityType) {
		this.billEntityType = billEntityType;
	}

	public void onPreparePropertys(PreparePropertysEventArgs e) {
	}

	public void onAddValidators(AddValidatorsEventArgs e) {
	}

	public void afterExecuteOperationTransaction(AfterOperationArgs e) {
	}
}
