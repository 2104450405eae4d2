/*
 * Drives the supplier-user save through HostExample.run on the example input file, then checks the
 * validator messages, the static GRANTS map, the printed licence request and the rows left in the
 * store. Each test parses the file afresh and edits one part of it, so no test depends on another
 * or on their order. A GRANTS key joins a user id, a role and an org id with slashes, and its
 * value is whether sub-orgs are included.
 */
package kd.bd.pbd.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bd.pbd.example.HostExample;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

import static kd.bos.servicehelper.permission.PermissionServiceHelper.GRANTS;

class PbdSupplierUserSaveOpTest {

	/** The example: operator 100 and admin 101 of business partner 10 on org 1, login user 1. */
	private static JSONObject example() throws Exception {
		// Read on every call, so one test's edits never reach another.
		return JSON.parseObject(new String(Files.readAllBytes(Paths.get("example/supuser-save.json")), StandardCharsets.UTF_8));
	}

	private static DynamicObject stored(String entity, long id) {
		return BusinessDataServiceHelper.rows(entity).get(String.valueOf(id));
	}

	@Test
	void rejectsNoPhoneAndAnEmailThatIsNoAddress() throws Exception {
		JSONObject input = example();
		// Entity 1 loses its phone, and entity 2 gets an email with no dot after the @, so each
		// fails one check of the phone-and-email validator.
		input.getJSONArray("entities").getJSONObject(0).remove("phone");
		input.getJSONArray("entities").getJSONObject(1).put("email", "li@example");
		List<String> messages = HostExample.run(input);
		assertEquals(2, messages.size());
		assertTrue(messages.get(0).startsWith("entity 1: ") && messages.get(1).startsWith("entity 2: "));
		// Any message blocks the save, so no supplier user is stored.
		assertTrue(BusinessDataServiceHelper.rows("pur_supuser").isEmpty());
	}

	@Test
	void grantsRolesWithSubOrgsAndAsksForLicences() throws Exception {
		// The licence request shows only on standard output, so System.out is swapped for a buffer
		// and restored in finally, even when run throws.
		PrintStream console = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			assertTrue(HostExample.run(example()).isEmpty());
		} finally {
			System.setOut(console);
		}
		// Map.of equality demands exactly these four grants: two roles for each user on org 1,
		// each with sub-orgs.
		assertEquals(Map.of("100/0KF19V=6MYXS/1", true, "100/EXTRAROLE/1", true, "101/0KF7KTPK48NB/1", true, "101/EXTRAROLE/1", true), GRANTS);
		// The printed text must match character for character, as it stands, so rewording the log
		// line breaks this test.
		assertTrue(log.toString("UTF-8").contains("assignLicence parmas : {eae607fb000152ac=[scp_order]} userid :100"));
	}

	@Test
	void updatesTheRecordsAndTheLinkedRecords() throws Exception {
		HostExample.run(example());
		// findFirst().get() throws if the save stored no admin row.
		DynamicObject admin = BusinessDataServiceHelper.rows("pur_supuser").values().stream().filter(row -> row.getBoolean("isadmin")).findFirst().get();
		// The save must copy the name into username and the phone into number, and set status C.
		assertEquals(List.of("Li Si", "Li Si", "13800000002", "C"), List.of(admin.get("name"), admin.get("username"), admin.get("number"), admin.get("status")));
		assertTrue(stored("srm_user", 60).getBoolean("enable"));
		// The admin's name and phone must reach registration row 70 of its partner.
		assertEquals(List.of("Li Si", "13800000002"), List.of(stored("srm_supplierreg", 70).get("linkman"), stored("srm_supplierreg", 70).get("phone")));
		Map<String, DynamicObject> persons = BusinessDataServiceHelper.rows("scp_bizperson");
		assertEquals(2, persons.size());
		for (DynamicObject person : persons.values()) {
			assertEquals(List.of("C", 7L), List.of(person.get("status"), person.getLong("supgroup_id")));
		}
		// One business person per user, with distinct numbers.
		assertEquals(2, persons.values().stream().map(person -> person.get("number")).distinct().count());
	}

	@Test
	void rootOrgSwitchGrantsTheAdminRoleToAllOnTheRootOrg() throws Exception {
		JSONObject input = example();
		// With this parameter set to Y, every grant moves to org 100000, and both users get the
		// role the admin gets in the base case.
		input.getJSONObject("store").put("pur_updateparamconfig", JSON.parseArray("[{\"id\": 90, \"paramkey\": \"srmassignroletorootorg\", \"paramvalue\": \"Y\"}]"));
		HostExample.run(input);
		assertEquals(Map.of("100/0KF7KTPK48NB/100000", true, "100/EXTRAROLE/100000", true, "101/0KF7KTPK48NB/100000", true, "101/EXTRAROLE/100000", true), GRANTS);
	}

	@Test
	void noCollaborationGivesTheOtherRolesAndNoStrategyNoSubOrgs() throws Exception {
		JSONObject input = example();
		// No collaboration swaps each user's role; removing the control strategy turns every
		// includeSub to false.
		input.getJSONObject("store").getJSONArray("bd_supplier").getJSONObject(0).put("issuppcolla", false);
		input.getJSONObject("store").remove("bd_ctrlstrgy");
		HostExample.run(input);
		assertEquals(Map.of("100/23572VD=6X7+/1", false, "100/EXTRAROLE/1", false, "101/1PI8PIG1LC=J/1", false, "101/EXTRAROLE/1", false), GRANTS);
	}

	@Test
	void eachUserTakesTheRolesOfItsOwnPartnersSupplierAndNoSupplierIsNoCollaboration() throws Exception {
		JSONObject input = example();
		// Partner 11 has no supplier row in the store, so the admin gets the same role as in the
		// no-collaboration case.
		input.getJSONArray("entities").getJSONObject(1).put("bizpartner", JSON.parseObject("{\"id\": 11}"));
		HostExample.run(input);
		assertEquals(Map.of("100/0KF19V=6MYXS/1", true, "100/EXTRAROLE/1", true, "101/1PI8PIG1LC=J/1", true, "101/EXTRAROLE/1", true), GRANTS);
	}

	@Test
	void scpSupuserTakesTheOperatorRolesFromTheLoginUser() throws Exception {
		JSONObject input = example();
		// Under scp_supuser with login user 100, only user 101 gets grants; later runs reuse this
		// input, so the edits pile up.
		input.put("entity", "scp_supuser");
		input.put("user", "100");
		HostExample.run(input);
		assertEquals(Map.of("101/0KF7KTPK48NB/1", true, "101/EXTRAROLE/1", true), GRANTS);
		input.getJSONObject("store").getJSONArray("bd_supplier").getJSONObject(0).put("issuppcolla", false);
		HostExample.run(input);
		assertEquals(Map.of("101/1PI8PIG1LC=J/1", true, "101/EXTRAROLE/1", true), GRANTS);
		// Together with the collaboration change above, the root-org switch still grants user 100
		// a role on org 100000.
		input.getJSONObject("store").put("pur_updateparamconfig", JSON.parseArray("[{\"id\": 90, \"paramkey\": \"srmassignroletorootorg\", \"paramvalue\": \"Y\"}]"));
		HostExample.run(input);
		assertTrue(GRANTS.containsKey("100/0KF7KTPK48NB/100000"));
	}

	@Test
	void disabledBusinessPersonIsRenamedRelinkedAndEnabled() throws Exception {
		JSONObject input = example();
		// Two disabled persons of user 100: 80 on partner 10, which the save uses, and 81 on
		// partner 99.
		input.getJSONObject("store").put("pbd_supbizperson", JSON.parseArray(
				"[{\"id\": 80, \"user\": {\"id\": 100, \"name\": \"Zhang San\"}, \"bizpartner\": {\"id\": 10}, \"enable\": \"0\", \"name\": \"old\"},"
						+ " {\"id\": 81, \"user\": {\"id\": 100}, \"bizpartner\": {\"id\": 99}, \"enable\": \"0\", \"scpuser\": 5}]"));
		HostExample.run(input);
		DynamicObject person = stored("pbd_supbizperson", 80);
		assertTrue(person.getBoolean("enable"));
		assertEquals("Zhang San", person.get("name"));
		assertEquals(BusinessDataServiceHelper.rows("pur_supuser").values().stream().filter(row -> row.getLong("user_id") == 100).findFirst().get().getLong("id"), person.getLong("scpuser"));
		// Person 81, on another partner, stays disabled and keeps scpuser 5.
		assertEquals(List.of(false, 5L), List.of(stored("pbd_supbizperson", 81).getBoolean("enable"), stored("pbd_supbizperson", 81).getLong("scpuser")));
		// Only the admin, who has no business person yet, gets a new one.
		assertEquals(List.of(101L), BusinessDataServiceHelper.rows("scp_bizperson").values().stream().map(row -> row.getLong("user_id")).toList());
	}
}
