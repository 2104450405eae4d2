/*
 * Central-purchase category submit: extends the normal submit with each entry row's biztype and
 * orgsch. It adds CentralPurchaseSubmitValidator after the inherited validator.
 */
package kd.bd.pbd.plugin.category;

import kd.bd.pbd.validator.category.CentralPurchaseSubmitValidator;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;

/**
 * 集采专属品类提交
 *
 */
public class CentralPurchaseSubmitOp extends CategoryNormalSubmitOp {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        // Super first, so the six base fields stay requested.
        super.onPreparePropertys(e);
        e.getFieldKeys().add("entryentity.biztype");// 贸易类型
        e.getFieldKeys().add("entryentity.orgsch");// 供应联动方案
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        super.onAddValidators(e);
        //验证
        e.addValidator(new CentralPurchaseSubmitValidator());
    }

}
