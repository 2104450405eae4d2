/*
 * Sourcing-strategy submit that inherits the normal submit's fields but replaces its validator
 * hook, registering CategoryDuplicateValidator directly.
 */
package kd.bd.pbd.plugin.category;

import kd.bd.pbd.validator.category.CategoryDuplicateValidator;
import kd.bos.entity.plugin.AddValidatorsEventArgs;

/**
 * 寻源策略提交
 *
 */
public class PbdStrategySubmitOp extends CategoryNormalSubmitOp{

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        e.addValidator(new CategoryDuplicateValidator());
    }
}
