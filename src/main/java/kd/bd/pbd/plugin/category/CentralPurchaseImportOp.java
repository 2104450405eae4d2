package kd.bd.pbd.plugin.category;

/**
 * 集采专属品类导入
 *
 */
public class CentralPurchaseImportOp extends CategoryNormalImportOp {

}
