/*
 * Checks the entry rows of each entity: every row lacking an org scheme and every later repeat of
 * a biztype gets its own message, naming the 1-based row.
 */
package kd.bd.pbd.validator.category;

import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;

/**
 * 集采专属品类提交校验
 *
 */
public class CentralPurchaseSubmitValidator extends AbstractValidator {

	/**
	 * Each entry row needs an org scheme, and one biztype may stand on one row only.
	 */
	@Override
	public void validate() {
		for (ExtendedDataEntity dataEntity : getDataEntities()) {
			DynamicObjectCollection entries = dataEntity.getDataEntity().getDynamicObjectCollection("entryentity");
			// The set is built per entity, so two entities may use the same biztype.
			Set<String> bizTypes = new HashSet<>();
			for (int i = 0; i < entries.size(); i++) {
				DynamicObject entry = entries.get(i);
				if (StringUtils.isBlank(entry.get("orgsch"))) {
					addErrorMessage(dataEntity, String.format(ResManager.loadKDString("分录第%s行，供应联动方案不能为空。", "CentralPurchaseSubmitValidator_0", "bd-pbd-opplugin"), i + 1));
				}
				String bizType = entry.getString("biztype_id");
				// A blank biztype is never counted, so many rows may leave it empty; for biztypes
				// 1, 1, 2 only row 2 is reported.
				if (StringUtils.isNotBlank(bizType) && !bizTypes.add(bizType)) {
					addErrorMessage(dataEntity, String.format(ResManager.loadKDString("分录第%s行，贸易类型与其他分录行重复，请修改。", "CentralPurchaseSubmitValidator_1", "bd-pbd-opplugin"), i + 1));
				}
			}
		}
	}
}
