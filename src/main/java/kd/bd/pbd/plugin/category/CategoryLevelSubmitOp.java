/*
 * Category-level submit that registers only the validators it inherits from the normal category
 * submit.
 */
package kd.bd.pbd.plugin.category;

import kd.bos.entity.plugin.AddValidatorsEventArgs;

/**
 * 品类牌子提交
 *
 */
public class CategoryLevelSubmitOp extends CategoryNormalSubmitOp{

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        super.onAddValidators(e);
    }
}
