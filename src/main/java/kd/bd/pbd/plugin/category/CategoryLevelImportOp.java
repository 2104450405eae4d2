package kd.bd.pbd.plugin.category;

/**
 * 品类牌子导入
 *
 */
public class CategoryLevelImportOp extends CategoryNormalImportOp{

}
