package kd.bd.pbd.validator.category;

import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;

/**
 * 采购组织方案提交校验
 *
 */
public class CentralPurchaseSchSubmitValidator extends AbstractValidator {

	/**
	 * The entry rules of the purchase-org scheme import: a requirement org may stand on one row
	 * only, and a blank one may not stand beside other rows.
	 */
	@Override
	public void validate() {
		for (ExtendedDataEntity dataEntity : getDataEntities()) {
			Set<String> rqOrgIds = new HashSet<>();//需求组织集合
			for (DynamicObject entry : dataEntity.getDataEntity().getDynamicObjectCollection("entryentity")) {
				DynamicObject entryrqorg = entry.getDynamicObject("entryreqorg");
				// A blank requirement org is recorded as the empty string.
				if (!rqOrgIds.add(entryrqorg == null ? "" : entryrqorg.getString("id")) && entryrqorg != null) {
					addErrorMessage(dataEntity, String.format(ResManager.loadKDString("\u9700\u6c42\u7ec4\u7ec7\u201d%1$s\u201d\u5b58\u5728\u591a\u884c\u6570\u636e\uff0c\u8bf7\u4fee\u6539\u3002",
							"CentralPurchaseSchSubmitValidator_0", "bd-pbd-opplugin"), entryrqorg.getString("name")));
				}
			}
			//多行存在空"需求组织"或空行校验提示
			if (rqOrgIds.contains("") && rqOrgIds.size() > 1) {
				addErrorMessage(dataEntity, ResManager.loadKDString("\u9700\u6c42\u7ec4\u7ec7\u4e3a\u7a7a\u4e0e\u5176\u4ed6\u5206\u5f55\u884c\u6570\u636e\u5b58\u5728\u903b\u8f91\u51b2\u7a81\uff0c\u8bf7\u4fee\u6539\u3002",
						"CentralPurchaseSchSubmitValidator_1", "bd-pbd-opplugin"));
			}
		}
	}
}
