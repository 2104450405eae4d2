/*
 * Feeds rows to the category import plug-ins through HostExample.run, then checks which start
 * indexes the logger reports as failed and which names are saved to the form. Four plug-ins share
 * one set of rows, so the same type rules are checked for each of them.
 */
package kd.bd.pbd.plugin.category;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import kd.bd.pbd.example.HostExample;
import kd.bos.servicehelper.BusinessDataServiceHelper;

class CategoryImportTest {

	/** The failed rows' start indexes, once per message. */
	private static List<String> failedRows(List<String> failures) {
		// Drops the first four characters and cuts at the first colon, where the logger's text is
		// expected to hold the start index.
		return failures.stream().map(failure -> failure.substring(4, failure.indexOf(':'))).collect(Collectors.toList());
	}

	private static List<Object> saved(String form) {
		return BusinessDataServiceHelper.rows(form).values().stream().map(row -> row.get("name")).collect(Collectors.toList());
	}

	@Test
	void rowsMissingTheColumnOfTheirTypeAreDroppedAndTheRestSaved() throws Exception {
		String rows = "{\"startIndex\": 2, \"data\": {\"name\": \"good category\", \"type\": \"1\", \"category\": {\"importprop\": \"number\", \"number\": \"C01\"}}},"
				+ "{\"startIndex\": 3, \"data\": {\"name\": \"no category\", \"type\": \"1\", \"category\": {\"importprop\": \"number\"}}},"
				+ "{\"startIndex\": 4, \"data\": {\"name\": \"no material\", \"type\": \"2\", \"category\": {\"importprop\": \"number\", \"number\": \"C01\"}}},"
				+ "{\"startIndex\": 5, \"data\": {\"name\": \"good material\", \"type\": \"2\", \"material\": {\"importprop\": \"number\", \"number\": \"M01\"}}},"
				+ "{\"startIndex\": 6, \"data\": {\"name\": \"no type\"}}";
		for (String op : List.of("CategoryNormalImportOp", "CategoryLevelImportOp", "CentralPurchaseImportOp", "PbdStrategyImportOp")) {
			// Only CategoryLevelImportOp writes bd_categorylevel; the other three import into
			// pbd_category.
			String form = "CategoryLevelImportOp".equals(op) ? "bd_categorylevel" : "pbd_category";
			List<String> failures = HostExample.run(JSON.parseObject("{\"plugin\": \"kd.bd.pbd.plugin.category." + op + "\", \"entity\": \"" + form + "\", \"rows\": [" + rows + "]}"));
			// Row 3 has a category without a number, and row 4 is type 2 with only a category; row
			// 6 has no type, so no rule applies and it is saved.
			assertEquals(List.of("3", "4"), failedRows(failures), op);
			assertEquals(List.of("good category", "good material", "no type"), saved(form), op);
		}
	}

	@Test
	void orgSchemeRowsOfASecondGroupOrWithRepeatedOrBlankBesideNamedOrgsAreDropped() throws Exception {
		List<String> failures = HostExample.run(JSON.parseObject(new String(Files.readAllBytes(Paths.get("example/purchase-org-sch-import.json")), StandardCharsets.UTF_8)));
		assertEquals(List.of("4", "6", "8"), failedRows(failures));
		assertEquals(List.of("Scheme A"), saved("pbd_purorgsch"));
	}
}
