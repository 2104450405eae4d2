/*
 * Sourcing-linkage scheme submit: loads each entry row's condition, condition_tag and sourcetype
 * and registers PbdSrcStrategySchValidator as its only validator.
 */
package kd.bd.pbd.plugin.category;

import kd.bd.pbd.validator.category.PbdSrcStrategySchValidator;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;

/**
 * 寻源联动方案
 *
 */
public class PbdSrcStrategySchSubmitOp extends AbstractOperationServicePlugIn {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        // The base plugin's field request is kept before the entry fields are appended.
        super.onPreparePropertys(e);
        e.getFieldKeys().add("entryentity.condition");// 条件
        e.getFieldKeys().add("entryentity.condition_tag");// 条件码
        e.getFieldKeys().add("entryentity.sourcetype");// 寻源方式
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        //校验
        e.addValidator(new PbdSrcStrategySchValidator());
    }
}
