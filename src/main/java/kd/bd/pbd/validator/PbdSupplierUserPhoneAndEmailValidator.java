package kd.bd.pbd.validator;

import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;

/**
 * 供应商用户手机号与邮箱校验
 *
 */
public class PbdSupplierUserPhoneAndEmailValidator extends AbstractValidator {

	private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

	/**
	 * The phone becomes the record's number and srm users are matched by it, so it is required.
	 * An email is optional, but a filled one must be an address.
	 */
	@Override
	public void validate() {
		for (ExtendedDataEntity dataEntity : getDataEntities()) {
			DynamicObject supplierUser = dataEntity.getDataEntity();
			if (StringUtils.isBlank(supplierUser.getString("phone"))) {
				addErrorMessage(dataEntity, ResManager.loadKDString("手机号不能为空。", "PbdSupplierUserPhoneAndEmailValidator_0", "bd-pbd-opplugin"));
			}
			String email = supplierUser.getString("email");
			if (StringUtils.isNotBlank(email) && !EMAIL.matcher(email.trim()).matches()) {
				addErrorMessage(dataEntity, ResManager.loadKDString("邮箱格式不正确。", "PbdSupplierUserPhoneAndEmailValidator_1", "bd-pbd-opplugin"));
			}
		}
	}
}
