/*
 * Checks the entry rows of each entity: a row with a blank sourcetype, and each later row
 * repeating an earlier condition_tag, gets a message naming the 1-based row.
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
 * 寻源联动方案校验
 *
 */
public class PbdSrcStrategySchValidator extends AbstractValidator {

	/**
	 * Each entry row needs a sourcing type, and one condition, by its tag, may stand on one row
	 * only.
	 */
	@Override
	public void validate() {
		for (ExtendedDataEntity dataEntity : getDataEntities()) {
			DynamicObjectCollection entries = dataEntity.getDataEntity().getDynamicObjectCollection("entryentity");
			// Tags are gathered per entity, so two schemes may each hold the same condition.
			Set<String> conditionTags = new HashSet<>();
			for (int i = 0; i < entries.size(); i++) {
				DynamicObject entry = entries.get(i);
				if (StringUtils.isBlank(entry.get("sourcetype"))) {
					addErrorMessage(dataEntity, String.format(ResManager.loadKDString("分录第%s行，寻源方式不能为空。", "PbdSrcStrategySchValidator_0", "bd-pbd-opplugin"), i + 1));
				}
				String conditionTag = entry.getString("condition_tag");
				// Rows are compared by condition_tag, not by the condition text, and untagged rows
				// never count as repeats; tags c1, c1, c2 report row 2 only.
				if (StringUtils.isNotBlank(conditionTag) && !conditionTags.add(conditionTag)) {
					addErrorMessage(dataEntity, String.format(ResManager.loadKDString("分录第%s行，条件与其他分录行重复，请修改。", "PbdSrcStrategySchValidator_1", "bd-pbd-opplugin"), i + 1));
				}
			}
		}
	}
}
