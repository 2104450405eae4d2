/*
 * Sourcing-strategy save that keeps the normal save's fields and validator and adds
 * PbdStrategySaveValidator.
 */
package kd.bd.pbd.plugin.category;

import kd.bd.pbd.validator.category.PbdStrategySaveValidator;
import kd.bos.entity.plugin.AddValidatorsEventArgs;

/**
 * 寻源策略保存
 *
 */
public class PbdStrategySaveOp extends CategoryNormalSaveOp{

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        super.onAddValidators(e);
        //验证
        e.addValidator(new PbdStrategySaveValidator());
    }
}
