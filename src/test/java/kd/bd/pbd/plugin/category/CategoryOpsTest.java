/*
 * Runs the category operation plug-ins through HostExample.run with a small JSON store and entity
 * list, and checks which entities each one rejects. rejected turns the messages into 1-based
 * entity numbers, while messages keeps the full texts; both build an input for entity pbd_category
 * with login user 1. Several operations share one case, so each is held to the same rules.
 */
package kd.bd.pbd.plugin.category;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import kd.bd.pbd.example.HostExample;

class CategoryOpsTest {

	/** Runs the operation on the entities and gives the rejected entities' numbers, once per message. */
	static List<String> rejected(String op, String store, String entities) throws Exception {
		List<String> messages = messages(op, store, entities);
		// Drops the seven characters of "entity " and cuts at the first colon, so "entity 3: text"
		// gives "3"; an entity with two messages appears twice.
		return messages.stream().map(message -> message.substring(7, message.indexOf(':'))).collect(Collectors.toList());
	}

	static List<String> messages(String op, String store, String entities) throws Exception {
		// The entity is pbd_category for every plug-in, so every validator gets that entity key.
		return HostExample.run(JSON.parseObject("{\"plugin\": \"kd.bd.pbd.plugin.category." + op
				+ "\", \"entity\": \"pbd_category\", \"user\": \"1\", \"store\": {" + store + "}, \"entities\": [" + entities + "]}"));
	}

	@Test
	void duplicateOfAStoredRecordOrOfAnEarlierEntityIsRejected() throws Exception {
		String store = "\"pbd_category\": [{\"id\": 5, \"createorg\": {\"id\": 1}, \"type\": \"1\", \"category\": {\"id\": 300}}]";
		// Entity 1 repeats stored record 5 under a new id, and entity 3 repeats entity 2 within
		// the batch; entity 4 differs by org and entity 5 by type.
		String entities = "{\"createorg\": {\"id\": 1}, \"type\": \"1\", \"category\": {\"id\": 300}},"
				+ "{\"createorg\": {\"id\": 1}, \"type\": \"2\", \"material\": {\"id\": 400}},"
				+ "{\"createorg\": {\"id\": 1}, \"type\": \"2\", \"material\": {\"id\": 400}},"
				+ "{\"createorg\": {\"id\": 2}, \"type\": \"1\", \"category\": {\"id\": 300}},"
				+ "{\"createorg\": {\"id\": 1}, \"type\": \"2\", \"material\": {\"id\": 300}}";
		for (String op : List.of("CategoryNormalSaveOp", "CategoryNormalSubmitOp", "CategoryLevelSubmitOp", "PbdStrategySubmitOp")) {
			assertEquals(List.of("1", "3"), rejected(op, store, entities), op);
		}
		String storedItself = "{\"id\": 5, \"createorg\": {\"id\": 1}, \"type\": \"1\", \"category\": {\"id\": 300}}";
		// A stored record checked against itself passes, because the duplicate query leaves out
		// its own id.
		assertEquals(List.of(), rejected("CategoryNormalSaveOp", store, storedItself));
	}

	@Test
	void levelAndStrategySaveNeedTheFieldOfTheirType() throws Exception {
		// Entities 1 and 2 carry the field of the other type and fail; 3 and 4 pass.
		String entities = "{\"type\": \"1\", \"material\": {\"id\": 400}}, {\"type\": \"2\", \"category\": {\"id\": 300}},"
				+ "{\"type\": \"1\", \"category\": {\"id\": 300}}, {\"type\": \"2\", \"material\": {\"id\": 400}}";
		for (String op : List.of("CategoryLevelSaveOp", "PbdStrategySaveOp")) {
			assertEquals(List.of("1", "2"), rejected(op, "", entities), op);
		}
	}

	@Test
	void centralPurchaseNeedsClassTypeOnSaveAndOrgSchemesAndOneRowPerBizType() throws Exception {
		String rows = "{\"orgsch\": {\"id\": 9}, \"biztype\": \"1\"}";
		String entities = "{\"entryentity\": [" + rows + "]},"
				+ "{\"classtype\": \"A\", \"entryentity\": [{\"biztype\": \"2\"}, " + rows + ", " + rows + "]},"
				+ "{\"classtype\": \"A\", \"entryentity\": [" + rows + ", {\"orgsch\": {\"id\": 9}, \"biztype\": \"2\"}]}";
		// On save, entity 1 fails for its blank classtype, and entity 2 fails twice: its first row
		// has no org scheme and its third repeats biztype 1. Submit skips classtype, so entity 1
		// passes there.
		assertEquals(List.of("1", "2", "2"), rejected("CentralPurchaseSaveOp", "", entities));
		assertEquals(List.of("2", "2"), rejected("CentralPurchaseSubmitOp", "", entities));
	}

	@Test
	void orgSchemeTakesARequirementOrgOnOneRowAndNoBlankBesideOthers() throws Exception {
		String east = "{\"entryreqorg\": {\"id\": 1, \"name\": \"East\"}}";
		String west = "{\"entryreqorg\": {\"id\": 2, \"name\": \"West\"}}";
		List<String> messages = messages("CentralPurchaseSchSubmitOp", "", "{\"entryentity\": [" + east + ", " + west + ", " + east + "]},"
				+ "{\"entryentity\": [" + east + ", {}]}, {\"entryentity\": [" + east + ", " + west + "]}, {\"entryentity\": [{}, {}]}");
		// Entity 1 repeats East, and entity 2 puts a blank row beside East; entity 4 passes, as
		// its blanks leave only the empty key in the set.
		assertEquals(2, messages.size());
		assertTrue(messages.get(0).startsWith("entity 1: ") && messages.get(0).contains("East"));
		assertTrue(messages.get(1).startsWith("entity 2: "));
		// The same texts as the purchase-org scheme import.
		String eastImported = "{\"entryreqorg\": {\"importprop\": \"name\", \"name\": \"East\"}}";
		List<String> failures = HostExample.run(JSON.parseObject("{\"plugin\": \"kd.bd.pbd.plugin.category.PurchaseOrgSchImportOp\", \"entity\": \"pbd_purorgsch\", \"rows\": ["
				+ "{\"startIndex\": 1, \"dataIndex\": 0, \"data\": {\"entryentity\": [" + eastImported + ", " + eastImported + "]}},"
				+ "{\"startIndex\": 2, \"dataIndex\": 0, \"data\": {\"entryentity\": [" + eastImported + ", {}]}}]}"));
		// substring(10) drops the "entity n: " prefix, so the import must report the same texts as
		// the submit validator.
		assertEquals(messages.get(0).substring(10), failures.get(0).substring(7));
		assertEquals(messages.get(1).substring(10), failures.get(1).substring(7));
	}

	@Test
	void sourcingSchemeNeedsASourceTypeAndOneRowPerCondition() throws Exception {
		String row = "{\"condition\": \"amount > 100\", \"condition_tag\": \"c1\", \"sourcetype\": \"A\"}";
		String entities = "{\"entryentity\": [{\"sourcetype\": \"\"}]}, {\"entryentity\": [" + row + ", " + row + "]},"
				+ "{\"entryentity\": [" + row + ", {\"condition_tag\": \"c2\", \"sourcetype\": \"A\"}]}";
		// Entity 1's blank sourcetype and entity 2's repeated tag c1 fail; entity 3 passes, as c2
		// differs.
		assertEquals(List.of("1", "2"), rejected("PbdSrcStrategySchSubmitOp", "", entities));
	}
}
