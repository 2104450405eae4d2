/*
 * Category-level save: keeps the normal category save's fields and validator and adds
 * CategoryLevelSaveValidator.
 */
package kd.bd.pbd.plugin.category;

import kd.bd.pbd.validator.category.CategoryLevelSaveValidator;
import kd.bos.entity.plugin.AddValidatorsEventArgs;

/**
 * 品类牌子保存
 *
 */
public class CategoryLevelSaveOp extends CategoryNormalSaveOp {

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        super.onAddValidators(e);
        e.addValidator(new CategoryLevelSaveValidator());
    }
}
