/*
 * Runs one plug-in class, named in a JSON input, against a static in-memory store and a login user
 * taken from that input, doing the host's side of the call. run clears the store and the grants,
 * saves the input's seed rows, then builds the plug-in by reflection. A BatchImportPlugin gets the
 * input's rows and a fresh ImportLogger, whose failures are returned. Any other class is cast to
 * an operation plug-in, whose validators check the input entities; the entities are saved and the
 * after-transaction event fires only when no message arises. main prints the returned messages,
 * then the static grants and rows that run left behind.
 */
package kd.bd.pbd.example;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.form.plugin.impt.BatchImportPlugin;
import kd.bos.form.plugin.impt.ImportBillData;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

/**
 * Does the host's part for one operation or import plug-in, from a JSON input file, and prints
 * the validator messages or logged import failures, the role grants and the store's rows.
 */
public class HostExample {

	public static void main(String[] args) throws Exception {
		// args[0] is the path of the JSON input, read as UTF-8.
		List<String> messages = run(JSON.parseObject(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8)));
		messages.forEach(message -> System.out.println("FAILED " + message));
		PermissionServiceHelper.GRANTS.forEach((grant, includeSub) -> System.out.println("GRANT " + grant + " includeSub=" + includeSub));
		BusinessDataServiceHelper.STORE.forEach((entity, rows) -> rows.values().forEach(row -> System.out.println(entity + " " + row)));
	}

	/** Returns the validators' messages of an operation, or the logged failures of an import. */
	public static List<String> run(JSONObject input) throws ReflectiveOperationException {
		// Both maps are static, so without this, rows and grants of an earlier run, as in the
		// tests that call run repeatedly, would carry into the next one.
		BusinessDataServiceHelper.STORE.clear();
		PermissionServiceHelper.GRANTS.clear();
		RequestContext.get().setUserId(input.getString("user"));
		JSONObject store = input.getJSONObject("store");
		if (store != null) {
			// Each key of "store" is an entity name, and its array holds the rows that exist
			// before the plug-in runs.
			store.forEach((entity, rows) -> SaveServiceHelper.save(toObjects(entity, (JSONArray) rows)));
		}
		String entity = input.getString("entity");
		// The class must have a no-argument constructor; a class that is neither an import nor an
		// operation plug-in fails with a ClassCastException below.
		Object plugin = Class.forName(input.getString("plugin")).getDeclaredConstructor().newInstance();
		if (plugin instanceof BatchImportPlugin) {
			BatchImportPlugin importPlugin = (BatchImportPlugin) plugin;
			importPlugin.setBillFormId(entity);
			List<ImportBillData> rows = new ArrayList<>();
			for (JSONObject row : input.getJSONArray("rows").toJavaList(JSONObject.class)) {
				// fastjson's getIntValue yields 0 for a missing startIndex or dataIndex.
				rows.add(new ImportBillData(row.getJSONObject("data"), row.getIntValue("startIndex"), row.getIntValue("dataIndex")));
			}
			ImportLogger logger = new ImportLogger();
			importPlugin.importData(rows, logger);
			return logger.getFailures();
		}
		AbstractOperationServicePlugIn operation = (AbstractOperationServicePlugIn) plugin;
		operation.setBillEntityType(EntityMetadataCache.getDataEntityType(entity));
		// Properties, then validators, then validation, then save and the after-transaction event:
		// the host's order of calls.
		operation.onPreparePropertys(new PreparePropertysEventArgs());
		AddValidatorsEventArgs validators = new AddValidatorsEventArgs();
		operation.onAddValidators(validators);
		DynamicObject[] dataEntities = toObjects(entity, input.getJSONArray("entities"));
		ExtendedDataEntity[] extendedDataEntities = new ExtendedDataEntity[dataEntities.length];
		for (int i = 0; i < dataEntities.length; i++) {
			extendedDataEntities[i] = new ExtendedDataEntity(dataEntities[i], i);
		}
		List<String> messages = new ArrayList<>();
		for (AbstractValidator validator : validators.getValidators()) {
			validator.setEntityKey(entity);
			// Each validator sees the whole batch, so checks across entities, such as duplicates
			// within the batch, span every entity.
			validator.setDataEntities(extendedDataEntities);
			validator.validate();
			messages.addAll(validator.getErrorMessages());
		}
		// A message from any validator on any entity blocks the save of the whole batch, and the
		// after-transaction event then does not run.
		if (messages.isEmpty()) {
			SaveServiceHelper.save(dataEntities);
			operation.afterExecuteOperationTransaction(new AfterOperationArgs(dataEntities));
		}
		return messages;
	}

	private static DynamicObject[] toObjects(String entity, JSONArray rows) {
		return rows.toJavaList(JSONObject.class).stream().map(row -> DynamicObject.fromJson(entity, row)).toArray(DynamicObject[]::new);
	}
}
