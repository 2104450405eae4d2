package kd.bd.pbd.validator.category;

/**
 * 寻源策略保存校验
 *
 */
public class PbdStrategySaveValidator extends CategoryLevelSaveValidator {

}
