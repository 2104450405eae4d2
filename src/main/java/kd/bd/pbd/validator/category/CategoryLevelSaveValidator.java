/*
 * Checks each saved entity on its own: the field its type selects must be filled, and any other
 * type, blank included, passes unchecked.
 */
package kd.bd.pbd.validator.category;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;

/**
 * 品类牌子保存校验
 *
 */
public class CategoryLevelSaveValidator extends AbstractValidator {

	/**
	 * Type 1 needs a category and type 2 a material.
	 */
	@Override
	public void validate() {
		for (ExtendedDataEntity dataEntity : getDataEntities()) {
			DynamicObject category = dataEntity.getDataEntity();
			String type = category.getString("type");
			// The else-if gives at most one message per entity; a type 2 entity that has only a
			// category fails for its missing material.
			if ("1".equals(type) && StringUtils.isBlank(category.get("category"))) {
				addErrorMessage(dataEntity, ResManager.loadKDString("类型为品类时，品类不能为空。", "CategoryLevelSaveValidator_0", "bd-pbd-opplugin"));
			} else if ("2".equals(type) && StringUtils.isBlank(category.get("material"))) {
				addErrorMessage(dataEntity, ResManager.loadKDString("类型为物料时，物料不能为空。", "CategoryLevelSaveValidator_1", "bd-pbd-opplugin"));
			}
		}
	}
}
