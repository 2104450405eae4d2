/*
 * Save for ordinary categories: requests the creating org, category, material, status, type and id
 * fields and registers CategoryDuplicateValidator. The category-level, central-purchase and
 * strategy saves extend it.
 */
package kd.bd.pbd.plugin.category;

import kd.bd.pbd.validator.category.CategoryDuplicateValidator;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;

/**
 * 普通品类保存
 *
 */
public class CategoryNormalSaveOp extends AbstractOperationServicePlugIn {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        e.getFieldKeys().add("createorg");// 创建组织
        e.getFieldKeys().add("category");// 品类
        e.getFieldKeys().add("material");// 物料
        e.getFieldKeys().add("status");// 数据状态
        e.getFieldKeys().add("type");// 类型
        e.getFieldKeys().add("id");// id
    }

    /**
     * Each save subclass calls super here first, so this validator runs alongside theirs.
     */
    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        //添加重复性验证
        e.addValidator(new CategoryDuplicateValidator());
    }
}
