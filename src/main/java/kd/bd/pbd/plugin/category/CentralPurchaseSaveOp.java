/*
 * Central-purchase category save: on top of the normal save it loads each entry row's biztype and
 * orgsch and the header classtype. It registers both CentralPurchaseSaveValidator and
 * CentralPurchaseSubmitValidator.
 */
package kd.bd.pbd.plugin.category;

import kd.bd.pbd.validator.category.CentralPurchaseSaveValidator;
import kd.bd.pbd.validator.category.CentralPurchaseSubmitValidator;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;

/**
 * 集采专属品类保存
 *
 */
public class CentralPurchaseSaveOp extends CategoryNormalSaveOp {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        // Calling super first keeps the six base fields in the request.
        super.onPreparePropertys(e);
        e.getFieldKeys().add("entryentity.biztype");// 贸易类型
        e.getFieldKeys().add("entryentity.orgsch");
        e.getFieldKeys().add("classtype");// 交易类别
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        super.onAddValidators(e);
        // 保存校验
        e.addValidator(new CentralPurchaseSaveValidator());
        e.addValidator(new CentralPurchaseSubmitValidator());
    }
}
