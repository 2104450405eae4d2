/*
 * Rejects each entity whose classtype is blank, with one message per entity and no other check.
 */
package kd.bd.pbd.validator.category;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;

/**
 * 集采专属品类保存校验
 *
 */
public class CentralPurchaseSaveValidator extends AbstractValidator {

	@Override
	public void validate() {
		for (ExtendedDataEntity dataEntity : getDataEntities()) {
			// A classtype that is missing altogether also fails, as the tests' first entity shows.
			if (StringUtils.isBlank(dataEntity.getDataEntity().get("classtype"))) {
				addErrorMessage(dataEntity, ResManager.loadKDString("交易类别不能为空。", "CentralPurchaseSaveValidator_0", "bd-pbd-opplugin"));
			}
		}
	}
}
