package kd.bd.pbd;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 供应商用户工具类
 *
 */
public class SupplierUserUtil {

	/**
	 * For each admin, copies the saved record's name and phone to the linkman and phone of the
	 * supplier registration rows of its business partner.
	 */
	public static void updateSrmSupplierRegLinkmanAndPhone(DynamicObject[] supplierUsers) {
		for (DynamicObject supplierUser : supplierUsers) {
			if (!supplierUser.getBoolean("isadmin")) {
				continue;
			}
			// 供应商注册单
			DynamicObject[] supplierRegs = BusinessDataServiceHelper.load("srm_supplierreg", "linkman,phone",
					new QFilter[] { new QFilter("bizpartner", "=", supplierUser.getLong("bizpartner_id")) });
			for (DynamicObject supplierReg : supplierRegs) {
				supplierReg.set("linkman", supplierUser.getString("name"));
				supplierReg.set("phone", supplierUser.getString("phone"));
			}
			if (supplierRegs.length > 0) {
				SaveServiceHelper.save(supplierRegs);
			}
		}
	}
}
