package kd.bd.pbd.plugin.category;

/**
 * 寻源策略导入
 *
 */
public class PbdStrategyImportOp extends CategoryNormalImportOp{

}
