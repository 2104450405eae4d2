package kd.bd.pbd.validator.category;

import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 品类重复性校验
 *
 */
public class CategoryDuplicateValidator extends AbstractValidator {

	/**
	 * Rejects an entity when another record of the same entity, stored under another id or
	 * earlier in this batch, has the same create org, type and category (type 1) or material
	 * (type 2).
	 */
	@Override
	public void validate() {
		Set<String> batchKeys = new HashSet<>();
		for (ExtendedDataEntity dataEntity : getDataEntities()) {
			DynamicObject category = dataEntity.getDataEntity();
			String type = category.getString("type");
			String property = "1".equals(type) ? "category" : "2".equals(type) ? "material" : null;
			if (property == null || StringUtils.isBlank(category.get(property))) {
				continue;
			}
			Object createOrgId = category.get("createorg_id");
			Object propertyId = category.get(property + "_id");
			QFilter filter = new QFilter("createorg", "=", createOrgId).and(new QFilter("type", "=", type))
					.and(new QFilter(property, "=", propertyId)).and(new QFilter("id", "!=", category.get("id")));
			boolean inBatch = !batchKeys.add(createOrgId + "/" + type + "/" + propertyId);
			if (inBatch || QueryServiceHelper.queryOne(getEntityKey(), "id", filter.toArray()) != null) {
				addErrorMessage(dataEntity, ResManager.loadKDString("已存在相同创建组织、类型和品类/物料的数据，请修改。", "CategoryDuplicateValidator_0", "bd-pbd-opplugin"));
			}
		}
	}
}
