/*
 * Submit for ordinary categories, mirroring the save: it requests the same six fields and
 * registers CategoryDuplicateValidator.
 */
package kd.bd.pbd.plugin.category;

import kd.bd.pbd.validator.category.CategoryDuplicateValidator;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;

/**
 * 普通品类提交
 *
 */
public class CategoryNormalSubmitOp extends AbstractOperationServicePlugIn {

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
     * PbdStrategySubmitOp overrides this method without calling it, so changes here do not reach
     * that subclass.
     */
    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        //验证品类重复性
        e.addValidator(new CategoryDuplicateValidator());
    }

}
