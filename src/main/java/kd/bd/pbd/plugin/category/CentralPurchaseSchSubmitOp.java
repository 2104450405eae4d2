/*
 * Purchasing-org scheme submit: loads the header fields plus each entry row's entryreqorg and
 * registers CentralPurchaseSchSubmitValidator as its only validator.
 */
package kd.bd.pbd.plugin.category;

import kd.bd.pbd.validator.category.CentralPurchaseSchSubmitValidator;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;

/**
 * 采购组织方案提交
 *
 */
public class CentralPurchaseSchSubmitOp extends AbstractOperationServicePlugIn {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        e.getFieldKeys().add("createorg");// 创建组织
        e.getFieldKeys().add("status");// 数据状态
        e.getFieldKeys().add("type");// 类型
        e.getFieldKeys().add("id");// id
        // The entryentity.<field> path requests the value on every entry row, not on the header.
        e.getFieldKeys().add("entryentity.entryreqorg");// 需求组织
        e.getFieldKeys().add("entryentity.entryreqorg");// 需求组织
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        e.addValidator(new CentralPurchaseSchSubmitValidator());
    }

}
