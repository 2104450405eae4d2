/*
 * Screens imported purchasing-org scheme bills before the batch import saves them. Each bill is
 * checked for sitting past data index 0. Its entry rows are checked for a repeated demand org and
 * for empty and filled demand orgs mixed together. Every failed check is logged against the bill's
 * start row, and a bill with any failure is dropped after all its checks have run. The remaining
 * bills go to the framework save.
 */
package kd.bd.pbd.plugin.category;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.api.ApiResult;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.form.plugin.impt.BatchImportPlugin;
import kd.bos.form.plugin.impt.ImportBillData;

/**
 * 采购组织品类导入插件
 *
 */
public class PurchaseOrgSchImportOp extends BatchImportPlugin {

    @Override
    protected ApiResult save(List<ImportBillData> billdatas, ImportLogger importLogger) {
        Iterator<ImportBillData> iterator = billdatas.iterator();
        while (iterator.hasNext()) {
            // Set by any check, so one bill can log several failures yet is removed only once.
            boolean remove = false;
            ImportBillData billdata = iterator.next();
            //一次只能导入一个流程分组，校验导入的数据是否有多个流程分组，提示且忽略非此分组的数据
            if(billdata.getDataIndex() > 0){
                // Only bills at data index 0 are kept; every later index logs this message and is
                // marked for removal.
                importLogger.log(billdata.getStartIndex(),
                        ResManager.loadKDString("\u6a21\u677f\u4e2d\u5b58\u5728\u591a\u4e2a\u6d41\u7a0b\u5206\u7c7b\uff0c\u8bf7\u4fee\u6539\uff0c\u4e00\u6b21\u53ea\u80fd\u5bfc\u5165\u4e00\u79cd\u6d41\u7a0b\u5206\u7c7b\u3002",
                                "PurchaseOrgSchImportOp_0", "bd-pbd-opplugin")).fail();
                remove = true;
            }

            //校验明细行需求组织是否有重复/是否为空
            JSONObject data = billdata.getData();
            // A null payload skips the entry checks, so only the index check applies.
            if(data != null){
                // Holds each entry's demand-org value; an entry without entryreqorg adds an empty
                // string.
                Set<String> rqOrgSets = new HashSet<>();//需求组织集合
                JSONArray entryentity = data.getJSONArray("entryentity");
                if(null != entryentity){
                    Iterator<Object> entityIte = entryentity.iterator();
                    while (entityIte.hasNext()){
                        Object entity = entityIte.next();
                        //明细实体,是否维护了需求组织字段
                        if(entity instanceof JSONObject){
                            if(((JSONObject) entity).containsKey("entryreqorg")){
                                //需求组织
                                JSONObject entryrqorg = ((JSONObject) entity).getJSONObject("entryreqorg");
                                // importprop names the key of the reference that carries the
                                // imported value, so orgName is that value.
                                String importprop = entryrqorg.getString("importprop");
                                String orgName = entryrqorg.getString(importprop);
                                //重复
                                if(rqOrgSets.contains(orgName) && StringUtils.isNotBlank(orgName)){
                                    // Logs once per repeat: entries A, A, A give two messages, and
                                    // blank names never count as repeats.
                                    importLogger.log(billdata.getStartIndex(),
                                            String.format(ResManager.loadKDString("\u9700\u6c42\u7ec4\u7ec7\u201d%1$s\u201d\u5b58\u5728\u591a\u884c\u6570\u636e\uff0c\u8bf7\u4fee\u6539\u3002",
                                                    "CentralPurchaseSchSubmitValidator_0", "bd-pbd-opplugin"),
                                                    orgName)).fail();
                                    remove = true;
                                }
                                rqOrgSets.add(orgName);
                            }else{
                                rqOrgSets.add("");
                            }
                        }
                    }
                }
                //多行存在空"需求组织"或空行校验提示
                if(rqOrgSets.contains("") && rqOrgSets.size() > 1){
                    // Fires when an empty value sits beside any other: entries A plus one without
                    // entryreqorg give {A, ""} and fail, while entries that all lack entryreqorg
                    // give {""} of size 1 and pass.
                    importLogger.log(billdata.getStartIndex(),
                            ResManager.loadKDString("\u9700\u6c42\u7ec4\u7ec7\u4e3a\u7a7a\u4e0e\u5176\u4ed6\u5206\u5f55\u884c\u6570\u636e\u5b58\u5728\u903b\u8f91\u51b2\u7a81\uff0c\u8bf7\u4fee\u6539\u3002",
                                    "CentralPurchaseSchSubmitValidator_1", "bd-pbd-opplugin")).fail();
                    remove = true;
                }
            }

            if (remove) {
                iterator.remove();
            }
        }
        //执行父类的导入
        return super.save(billdatas, importLogger);
    }
}
