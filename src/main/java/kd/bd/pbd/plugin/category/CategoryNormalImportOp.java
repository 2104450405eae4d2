/*
 * Screens imported category rows before the batch import saves them. A row whose type is 1 or 2
 * must carry a filled category or material reference. A failing row is logged against its start
 * row and dropped. The remaining rows, including those with a blank type, go on to the framework
 * save.
 */
package kd.bd.pbd.plugin.category;

import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.api.ApiResult;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.form.plugin.impt.BatchImportPlugin;
import kd.bos.form.plugin.impt.ImportBillData;

/**
 * 普通品类导入
 *
 */
public class CategoryNormalImportOp extends BatchImportPlugin {

    @Override
    protected ApiResult save(List<ImportBillData> rowDatas, ImportLogger logger) {
        //对取值校验，有非法的，提示且去除；
        Iterator<ImportBillData> importBillDatas = rowDatas.iterator();
        // Removing through the iterator filters the list in place without a
        // ConcurrentModificationException.
        while (importBillDatas.hasNext()) {
            ImportBillData next = importBillDatas.next();
            if(!mustInputByType(next,logger)){
                importBillDatas.remove();
            }
        }
        return super.save(rowDatas, logger);
    }

    /**
     * Returns false, after logging, only when the type's reference is missing or unfilled; a blank
     * type returns true.
     */
    protected boolean mustInputByType(ImportBillData rowdata,ImportLogger logger){
        JSONObject data = rowdata.getData();
        //获取牌子类型
        String type = (String) data.get("type");
        String error = "";
        String property = "";
        String billFormId = getBillFormId();
        if (StringUtils.isNotBlank(type)) {
            // Type 1 checks the category reference, with message key _2 on the bd_categorylevel
            // form and _0 on any other form.
            if("1".equals(type)){
                property = "category";
                if(StringUtils.equals("bd_categorylevel",billFormId)){
                    //品类牌子
                    error = ResManager.loadKDString("\u5f15\u5165\u6a21\u7248\u4e2d\u54c1\u7c7b.\u54c1\u7c7b\u540d\u79f0\u5217\u672a\u653e\u51fa\u6216\u4e3a\u7a7a\u3002", "CategoryNormalImportOp_2", "bd-pbd-opplugin");
                } else {
                    //品类
                    error = ResManager.loadKDString("\u5f15\u5165\u6a21\u7248\u4e2d\u54c1\u7c7b.\u54c1\u7c7b\u7f16\u7801\u5217\u672a\u653e\u51fa\u6216\u4e3a\u7a7a\u3002", "CategoryNormalImportOp_0", "bd-pbd-opplugin");
                }
            }else if("2".equals(type)){
                error = ResManager.loadKDString("\u5f15\u5165\u6a21\u7248\u4e2d\u7269\u6599.\u7269\u6599\u7f16\u7801\u5217\u672a\u653e\u51fa\u6216\u4e3a\u7a7a\u3002", "CategoryNormalImportOp_1", "bd-pbd-opplugin");
                property = "material";
            }
            // The reference is a map whose importprop entry names the key holding the imported
            // value: {importprop: number, number: C01} passes, while {importprop: number} or a map
            // without importprop fails.
            Map<String ,Object> baseData = (Map<String, Object>)data.get(property);
            //判空且必须放出
            if(StringUtils.isBlank(baseData) || !baseData.containsKey("importprop") || baseData.get(baseData.get("importprop"))==null ){
                logger.log(rowdata.getStartIndex(), error).fail();
                return false;
            }
        }
        return true;
    }


}
