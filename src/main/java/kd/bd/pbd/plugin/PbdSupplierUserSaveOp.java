/*
 * Runs after a supplier user save to grant platform roles, copy account details onto the saved
 * records and keep the linked business person and srm user records in step. The first loop reads
 * each entity's bos_user and its partner's suppliers, filling maps keyed by user id with the org,
 * the admin flag and the collaborative flag. Operator and admin users then get role lists chosen
 * by that flag; on purchase-side bills a granted role also adds entity licences. The entities are
 * saved next, and only then are business person rows relinked or created and disabled srm users
 * enabled.
 */
package kd.bd.pbd.plugin;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bd.pbd.SupplierUserUtil;
import kd.bd.pbd.validator.PbdSupplierUserPhoneAndEmailValidator;
import kd.bos.algo.DataSet;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.MulBasedataDynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.param.AppParam;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.permission.model.PermResult;
import kd.bos.permission.model.perm.req.PermLogReq;
import kd.bos.permission.model.perm.req.RoleAssignUserDimReq;
import kd.bos.permission.model.perm.req.UserDimReq;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.TimeServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;
import kd.bos.servicehelper.license.LicenseServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class PbdSupplierUserSaveOp extends AbstractOperationServicePlugIn {
	private static Log log = LogFactory.getLog(PbdSupplierUserSaveOp.class);

	public static final String ROLR_USER = "0KF19V=6MYXS";// 供应商操作员角色

	public static final String ROLR_USER_NOTSCP = "23572VD=6X7+";// 供应商操作员角色(非商协)

	public static final String ROLR_ADMIN = "0KF7KTPK48NB";// 供应商管理员角色

	public static final String ROLR_ADMIN_NOTSCP = "1PI8PIG1LC=J";// 供应商管理员角色(非商协)

	@Override
	public void onPreparePropertys(PreparePropertysEventArgs e) {
		// Every field that afterExecuteOperationTransaction reads or writes on the entities is
		// added to the properties the operation prepares.
		List<String> fieldKeys = e.getFieldKeys();
		fieldKeys.add("user");
		fieldKeys.add("org");
		fieldKeys.add("username");
		fieldKeys.add("name");
		fieldKeys.add("phone");
		fieldKeys.add("email");
		fieldKeys.add("bizpartner");
		fieldKeys.add("status");
		fieldKeys.add("isadmin");
		fieldKeys.add("issuppcolla");

	}

	@Override
	public void onAddValidators(AddValidatorsEventArgs e) {
		super.onAddValidators(e);
		// The phone and email validator is added after the base class has added its own
		// validators.
		e.addValidator(new PbdSupplierUserPhoneAndEmailValidator());
	}

	@Override
	public void afterExecuteOperationTransaction(AfterOperationArgs e) {
		// The batch size sizes the collections below and, when zero, ends the method once the role
		// lists are built.
		int size = e.getDataEntities().length;
		// The login id is a string, so it is compared with String.valueOf of each user id.
		final String loginUserId = RequestContext.get().getUserId();//当前登录用户id
		Set<String> phones = new HashSet<>(size);
		List<Long> bizpartnerPkids = new ArrayList<>(size);
		List<Long> userPkids = new ArrayList<>(size);
		List<Long> supplierUserIds = new ArrayList<>(size);
		Map<Long, Long> adminRoleUserIds = new HashMap<>(size);
		Map<String, Long> userOfBizPartner = new HashMap<>(size);
		Map<Long, Long> userRoleUserIds = new HashMap<>(size);
		Map<Long, Boolean> suppCollaOfUser = new HashMap<>(size);
		// 各角色权限中包含的 scp_ 实体
		ArrayList<String> role_userIsIncludeEntity = roleIsIncludeEntity(ROLR_USER);
		// The four permission queries run once per call, before the loop, even for an empty batch.
		ArrayList<String> role_adminIsIncludeEntity = roleIsIncludeEntity(ROLR_ADMIN);
		ArrayList<String> role_userIsIncludeEntity_notScp = roleIsIncludeEntity(ROLR_USER_NOTSCP);
		ArrayList<String> role_adminIsIncludeEntity_notScp = roleIsIncludeEntity(ROLR_ADMIN_NOTSCP);
		boolean assignRoleToRootOrg = isAssignRoleToRootOrg(); // 开启后角色统一授予根组织并包含下级

		for (DynamicObject objectPerson : e.getDataEntities()) {

			// A user id with no bos_user row gives null; that entity gets no roles and no copied
			// fields but is still saved and still takes part in business person linking.
			DynamicObject user = BusinessDataServiceHelper.loadSingle(objectPerson.get("user_id"), EntityMetadataCache.getDataEntityType("bos_user"));
			Long bizpartnerId = objectPerson.getLong("bizpartner_id");
			// Read for each entity: the lowest-numbered supplier of its business partner decides
			// whether its user is collaborative, and a partner with no supplier is not.
			DynamicObjectCollection partnerSuppliers = getSupplierByBizPartner(bizpartnerId.toString());
			boolean isadmin = objectPerson.getBoolean("isadmin");
			Long orgId = objectPerson.getLong("org_id");
			bizpartnerPkids.add(bizpartnerId);
			if (null != user) {
				userPkids.add(user.getLong("id"));
				// Keyed by user id, so a user saved twice in one batch keeps the flag of its last
				// entity; the same holds for the org kept in the role maps.
				suppCollaOfUser.put(user.getLong("id"), !partnerSuppliers.isEmpty() && partnerSuppliers.get(0).getBoolean("issuppcolla"));
				// 管理员授予管理员角色，否则授予操作员角色
				if (isadmin && billEntityType.getName().equals("scp_supuser") && !loginUserId.equals(String.valueOf(user.getLong("id")))) {
					// Both admin branches record the user with the entity's org for the admin
					// roles; only non-admins are recorded for the operator roles.
					adminRoleUserIds.put(user.getLong("id"), orgId);
				} else if (isadmin) {
					adminRoleUserIds.put(user.getLong("id"), orgId);
				} else {
					userRoleUserIds.put(user.getLong("id"), orgId);
				}

				// 先设置user基础资料值
				objectPerson.set("username", user.get("name"));
				objectPerson.set("email", user.get("email"));
				objectPerson.set("phone", user.get("phone"));
				phones.add(user.getString("phone"));
				objectPerson.set("status", "C");
				objectPerson.set("name", user.get("name"));
				// The record's number is taken from the user's phone, and its status is set to C.
				objectPerson.set("number", user.get("phone"));
			}
			Long scpId = objectPerson.getLong("id");
			supplierUserIds.add(scpId);
			// The key uses the entity's user_id even when no bos_user was loaded, e.g. user 1001
			// and partner 2002 give "1001/2002".
			userOfBizPartner.put(userBizPartnerKey(objectPerson.getLong("user_id"), bizpartnerId), scpId);// 用户ID/商务伙伴ID对商协人员ID键值对
		}

		// assignInfo and orgInfo are scratch maps shared by every grant below; each grant clears
		// them first.
		Map<Long, List<String>> assignInfo = new HashMap<>(1);
		List<String> roleAdminList = new ArrayList<>(1);
		List<String> roleAdminList_notScp = new ArrayList<>(1);
		List<String> roleUserList = new ArrayList<>(1);
		List<String> roleUserList_notScp = new ArrayList<>(1);
		Map<Long, Boolean> orgInfo = new HashMap<>(1);

		// With the switch on, every list starts with ROLR_ADMIN, so operators and admins alike
		// receive the admin role.
		if (assignRoleToRootOrg) {
			// 开启后全部授予供应商管理员角色
			roleAdminList.add(ROLR_ADMIN);
			roleUserList.add(ROLR_ADMIN);
			roleUserList_notScp.add(ROLR_ADMIN);
			roleAdminList_notScp.add(ROLR_ADMIN);
		} else {
			roleUserList.add(ROLR_USER);
			roleUserList_notScp.add(ROLR_USER_NOTSCP);
			roleAdminList.add(ROLR_ADMIN);
			roleAdminList_notScp.add(ROLR_ADMIN_NOTSCP);
		}

		// 从系统参数获取用户配置的其他角色
		ArrayList<String> supuserroles = getSysSrmRoleParam("supuserrole");
		// The configured extra roles are appended to all four lists, so a role may appear twice;
		// each grant removes duplicates first.
		if (!CollectionUtils.isEmpty(supuserroles)) {
			roleUserList.addAll(supuserroles);
			roleUserList_notScp.addAll(supuserroles);
			roleAdminList.addAll(supuserroles);
			roleAdminList_notScp.addAll(supuserroles);
		}

		// With no data entities nothing below runs.
		if (size == 0) {
			return;
		}

		//判断各用户的供应商是否勾选商协
		if (!suppCollaOfUser.isEmpty()) {
			userRoleUserIds.forEach((roleUserId, roleOrgId) -> {
				Boolean issuppcolla = suppCollaOfUser.get(roleUserId);
				// Each operator is also in suppCollaOfUser, so the unboxed flag is present; true
				// picks the collaborative list and false the non-collaborative one.
				if (issuppcolla) {
					Boolean isAssignRole = setUserOrgRole(assignInfo, orgInfo, roleUserList, roleOrgId, roleUserId);
					//授权成功且为采购方单据时分配实体许可
					if (isAssignRole && billEntityType.getName().equals("pur_supuser") && !CollectionUtils.isEmpty(role_userIsIncludeEntity)) {
						//操作员
						assignLicence(roleUserId, role_userIsIncludeEntity);
					}
				} else {
					Boolean isAssignRole = setUserOrgRole(assignInfo, orgInfo, roleUserList_notScp, roleOrgId, roleUserId);
					if (isAssignRole && billEntityType.getName().equals("pur_supuser") && !CollectionUtils.isEmpty(role_userIsIncludeEntity_notScp)) {
						//操作员
						assignLicence(roleUserId, role_userIsIncludeEntity_notScp);
					}
				}
			});

			for (Map.Entry<Long, Long> entry : adminRoleUserIds.entrySet()) {
				// Cleared per user so the previous admin's org and role list do not leak into this
				// request.
				assignInfo.clear();
				orgInfo.clear();
				Long userId = entry.getKey();
				Long orgId = entry.getValue();
				Boolean issuppcolla = suppCollaOfUser.get(userId);
				// 如果是管理员，需要判断单据上的组织是否包含下级，来决定角色分配到哪些组织
				if (assignRoleToRootOrg) {
					orgId = OrgUnitServiceHelper.getRootOrgId();
					orgInfo.put(orgId, Boolean.TRUE);
				} else if (isContainOrglowerLevel(orgId)) {
					orgInfo.put(orgId, Boolean.TRUE);
				} else {
					orgInfo.put(orgId, Boolean.FALSE);
				}
				// 授予管理员角色
				boolean assignRole;
				if (issuppcolla) {
					// Example: with the switch on and ROLR_ADMIN also configured as an extra role,
					// [ROLR_ADMIN, ROLR_ADMIN] becomes one entry.
					List<String> distinctRoleAdminList = roleAdminList.stream().distinct().collect(Collectors.toList());
					assignInfo.put(orgId, distinctRoleAdminList);
				}else {
					List<String> distinctRoleAdminList_notScp = roleAdminList_notScp.stream().distinct().collect(Collectors.toList());
					assignInfo.put(orgId, distinctRoleAdminList_notScp);
				}
				// The org flag set just above decides whether the grant includes sub-orgs.
				assignRole = setRoleAssignUser(assignInfo.get(orgId), orgInfo, true, orgId, userId);
				if (assignRole) {
					log.info("用户角色授权成功");
					if(issuppcolla) {
						if (billEntityType.getName().equals("pur_supuser") && !CollectionUtils.isEmpty(role_adminIsIncludeEntity)) {
							//管理员
							assignLicence(userId, role_adminIsIncludeEntity);
						}
					}else if(billEntityType.getName().equals("pur_supuser") && !CollectionUtils.isEmpty(role_adminIsIncludeEntity_notScp)){
						assignLicence(userId, role_adminIsIncludeEntity_notScp);
					}

				} else {
					log.info("用户角色授权失败");
				}
				// 供应商协同单据中，被授予管理员的不是当前登录人时，移除当前登录人在该组织上的操作员角色
				// With the root-org switch on, the operator roles are the admin roles, so none is removed.
				if (billEntityType.getName().equals("scp_supuser") && !loginUserId.equals(String.valueOf(userId)) && !assignRoleToRootOrg) {
					assignInfo.clear();
					assignInfo.put(orgId, (issuppcolla ? roleUserList : roleUserList_notScp).stream().distinct().collect(Collectors.toList()));
					// The login user loses the operator role list on the same org, including
					// sub-orgs, and assignRole now holds the result of this removal.
					assignRole = setRoleAssignUser(assignInfo.get(orgId), orgInfo, false, orgId, Long.valueOf(loginUserId));
				}
				// When the removal branch did not run, this logs the grant result a second time.
				if (assignRole) {
					log.info("用户角色授权成功");
				} else {
					log.info("用户角色授权失败");
				}
			}
		}

		// 更新商协人员信息
		SaveServiceHelper.save(e.getDataEntities());

		List<Long> supplierDisablePersonIds = new ArrayList<>();
		List<Long> supplierEnablePersonIds = new ArrayList<>();
		List<Long> allSupplierPersonIds = new ArrayList<>();
		// Rows of a user and business partner saved in this batch are split into disabled and
		// enabled, and the saved records that already have one need no new business person.
		// allSupplierPersonIds also takes rows of other partners.
		try (DataSet supplierPersonDataSet = QueryServiceHelper.queryDataSet("PbdSupplierUserSaveOp", "pbd_supbizperson", "bizpartner.id,id,user,scpuser,enable",
				new QFilter[] { new QFilter("user", "in", userPkids) }, "id")) {
			// The removal takes a Long, so it removes that saved record's id from supplierUserIds
			// and not an index; what is left later needs a new business person.
			supplierPersonDataSet.forEach(row -> {
				String userAndBizPartner = userBizPartnerKey(row.getLong("user"), row.getLong("bizpartner.id"));
				// 按本次保存的用户及商务伙伴区分禁用与启用的商协人员
				if (userOfBizPartner.containsKey(userAndBizPartner)) {
					// 添加非启用的商协人员
					if (!row.getBoolean("enable")) {
						supplierDisablePersonIds.add(row.getLong("id"));
					} else {
						supplierEnablePersonIds.add(row.getLong("id"));
					}
					supplierUserIds.remove(userOfBizPartner.get(userAndBizPartner));
				}
				allSupplierPersonIds.add(row.getLong("id"));
			});
		}

		// Loads every business person row found for the saved users, including rows of other
		// partners, so all of them can be renamed.
		DynamicObject[] dynamicObjects = BusinessDataServiceHelper.load("pbd_supbizperson", "user.name,bizpartner,scpuser,enable",
				new QFilter[] { new QFilter("id", "in", allSupplierPersonIds) });
		for (DynamicObject row : dynamicObjects) {
			// Only the rows split above are relinked to their saved record and enabled; all are renamed.
			if (supplierDisablePersonIds.contains(row.getLong("id")) || supplierEnablePersonIds.contains(row.getLong("id"))) {
				Long bizpartnerId = row.getLong("bizpartner_id");
				row.set("scpuser", userOfBizPartner.get(userBizPartnerKey(row.getLong("user_id"), bizpartnerId)));
				if (!row.getBoolean("enable")) {
					// Rows that were disabled are set to enabled with the string "1".
					row.set("enable", "1");
				}
			}
			if (null != row.getDynamicObject("user")) {
				row.set("name", row.getString("user.name"));
			}
		}

		// The save is skipped when no business person row exists for these users.
		if (dynamicObjects.length > 0) {
			SaveServiceHelper.save(dynamicObjects);
		}

		List<Long> srmUser = new ArrayList<>();
		// Only srm_user rows that are disabled, numbered by one of the copied phones and belong to
		// one of the batch's partners are collected.
		try (DataSet srmUserDataSet = QueryServiceHelper.queryDataSet("PbdSupplierUserDeleteOp", "srm_user", "id",
				new QFilter[] { new QFilter("number", "in", phones).and(new QFilter("enable", "=", "0")).and(new QFilter("bizpartner", "in", bizpartnerPkids)) },
				"id")) {
			srmUserDataSet.forEach(row -> srmUser.add(row.getLong("id")));
		}

		if (!srmUser.isEmpty()) {
			// 启用供应商用户
			OperationServiceHelper.executeOperate("enable", "srm_user", srmUser.toArray(), OperateOption.create());
		}

		// 商协人员新增保存成功后，如果没有商协人员则需要在新增一条
		if (!supplierUserIds.isEmpty()) {
			// Built only for saved records whose user and partner pair matched no business person
			// row.
			List<DynamicObject> saveScpBizPerson = new ArrayList<>();
			for (DynamicObject scpUser : e.getDataEntities()) {

				Long scpId = scpUser.getLong("id");
				Long orgId = scpUser.getLong("org_id");
				Long userId = scpUser.getLong("user_id");
				Long bizPartnerId = scpUser.getLong("bizpartner_id");
				if (supplierUserIds.contains(scpId)) {
					DynamicObject scpBizPerson = BusinessDataServiceHelper.newDynamicObject("scp_bizperson");
					scpBizPerson.set("user", userId);
					scpBizPerson.set("bizpartner", bizPartnerId);
					scpBizPerson.set("scpuser", scpId);
					// 供应商商协人员里面带出供应商平台上对应的供应商分组
					DynamicObjectCollection suppliers = getSupplierByBizPartner(String.valueOf(bizPartnerId));
					// Suppliers are ordered by number, so the group comes from the first; a
					// partner with no supplier leaves supgroup unset.
					if (suppliers.size() > 0) {
						DynamicObject supplier = suppliers.get(0);
						scpBizPerson.set("supgroup", supplier.get("group"));
					}
					scpBizPerson.set("name", scpUser.getString("username"));
					Date now = TimeServiceHelper.now();
					String currUserId = RequestContext.get().getUserId();
					scpBizPerson.set("creator", currUserId);
					scpBizPerson.set("createtime", now);
					scpBizPerson.set("auditor", currUserId);
					scpBizPerson.set("auditdate", now);
					scpBizPerson.set("ctrlstrategy", "5");
					scpBizPerson.set("enable", "1");
					scpBizPerson.set("org_id", orgId);
					scpBizPerson.set("status", "B");
					// The number is generated for the record's org.
					scpBizPerson.set("number", CodeRuleServiceHelper.getNumber("scp_bizperson", scpBizPerson, String.valueOf(orgId)));
					saveScpBizPerson.add(scpBizPerson);
				}
			}
			// The new records go straight to the audit operation; a failure is only logged and the
			// method carries on.
			OperationResult operationResult = OperationServiceHelper.executeOperate("audit", "scp_bizperson", saveScpBizPerson.toArray(new DynamicObject[0]),
					OperateOption.create());
			if (!operationResult.isSuccess()) {
				String msg = ResManager.loadKDString("保存供应商业务员失败。", "PbdSupplierUserSaveOp_0", "bd-pbd-opplugin");
				StringBuilder sb = new StringBuilder();
				sb.append(msg);
				// The messages are appended with no separator between them.
				sb.append(operationResult.getMessage());
				for (IOperateInfo iOperateInfo : operationResult.getAllErrorOrValidateInfo()) {
					sb.append(iOperateInfo.getMessage());
				}
				log.info(sb.toString());
			}

		}
		// Runs last, after the saves and the business person handling, whatever the audit result
		// was.
		SupplierUserUtil.updateSrmSupplierRegLinkmanAndPhone(e.getDataEntities());
	}

	/**
	 * The key of userOfBizPartner: a user id and a business partner id.
	 */
	private static String userBizPartnerKey(long userId, long bizPartnerId) {
		return userId + "/" + bizPartnerId;
	}

	/**
	 * Builds one request per role, each holding a single add or delete for the user on the org as
	 * a bos_org dimension, and sends them together with a fixed permission log entry. An add
	 * includes sub-orgs as orgInfo says for that org, a delete always includes them. Returns
	 * whether the permission service reports success.
	 */
	private boolean setRoleAssignUser(List<String> roleUserList, Map<Long, Boolean> orgInfo, boolean isadd, Long orgId, Long userId) {
		List<RoleAssignUserDimReq> reqList = new ArrayList<>();
		for (String roleId : roleUserList) {
			RoleAssignUserDimReq req = new RoleAssignUserDimReq();
			req.setRoleId(roleId);
			req.setDimType("bos_org");
			reqList.add(req);
			if (isadd) {
				List<UserDimReq> addList = new ArrayList<>();
				UserDimReq addReq = new UserDimReq();
				addReq.setUserId(userId);
				addReq.setDimId(orgId);
				addReq.setIncludeSub(orgInfo.get(orgId));
				addReq.setFromTypeDesc("pur_supuser_save");
				addList.add(addReq);
				req.setAddList(addList);
			} else {
				List<UserDimReq> delList = new ArrayList<>();
				UserDimReq delReq = new UserDimReq();
				delReq.setUserId(userId);
				delReq.setDimId(orgId);
				delReq.setIncludeSub(true);
				delReq.setFromTypeDesc("pur_supuser_save");
				delList.add(delReq);
				req.setDelList(delList);
			}

		}
		PermLogReq permLogReq = new PermLogReq();
		permLogReq.setSignPermLog(Boolean.TRUE);
		permLogReq.setBusiFrom("通用角色：分配组织用户");
		permLogReq.setBusiType("common_role_assignuser");
		permLogReq.setFormIdentity("pur_supuser");
		permLogReq.setOp("bar_save");
		permLogReq.setOpbtn("save");
		permLogReq.setInterfaceMethod(
				"kd.bos.permission.formplugin.task.RoleAssignUserTask.commRoleAssignOrgUser2PermLog");
		permLogReq.setOperTime(TimeServiceHelper.now());
		permLogReq.setClientType(RequestContext.get().getClient());
		permLogReq.setClientIp(RequestContext.get().getLoginIP());

		PermResult permResult = PermissionServiceHelper.roleAssignUserDim(reqList, permLogReq);
		return permResult.isOk();
	}

	/**
	 * True only when a pur_updateparamconfig row with key srmassignroletorootorg has paramvalue
	 * exactly "Y"; a missing row gives false.
	 */
	public static boolean isAssignRoleToRootOrg() {
		QFilter qFilter = new QFilter("paramkey", "=", "srmassignroletorootorg");
		DynamicObject dyn = QueryServiceHelper.queryOne("pur_updateparamconfig", "id,paramvalue,paramkey", qFilter.toArray());
		if (dyn != null) {
			if ("Y".equals(dyn.getString("paramvalue"))) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Clears the shared maps, picks the org and its sub-org flag, removes duplicate roles and
	 * grants them to the user. With the root-org switch on, the given org is replaced by the root
	 * org with sub-orgs included; the switch is read again on each call. Returns the grant result
	 * and logs it.
	 */
	public Boolean setUserOrgRole(Map<Long, List<String>> assignInfo, Map<Long, Boolean> orgInfo, List<String> roleUserList, Long orgId, Long userId) {
		// 初始化分配信息
		assignInfo.clear();
		orgInfo.clear();
		boolean assignRole = false;
		// 开启后角色统一授予根组织并包含下级
		boolean assignRoleToRootOrg = isAssignRoleToRootOrg();
		if (assignRoleToRootOrg) {
			orgId = OrgUnitServiceHelper.getRootOrgId();
			orgInfo.put(orgId, true);
		} else {
			if (isContainOrglowerLevel(orgId)) {
				orgInfo.put(orgId, Boolean.TRUE);
			} else {
				orgInfo.put(orgId, Boolean.FALSE);
			}
		}
		List<String> distinctRole = roleUserList.stream().distinct().collect(Collectors.toList());
		assignInfo.put(orgId, distinctRole);
		// 角色授权
		assignRole = setRoleAssignUser(distinctRole, orgInfo, true, orgId, userId);
		if (assignRole) {
			log.info("用户角色授权成功");
		} else {
			log.info("用户角色授权失败");
		}
		return assignRole;
	}

	/**
	 * True only for a bd_supplier control strategy of "5" or "6" on the org; a null strategy or
	 * any other value gives false.
	 */
	public Boolean isContainOrglowerLevel(Long orgId) {

		String bdCtrlStrgy = BaseDataServiceHelper.getBdCtrlStrgy("bd_supplier", String.valueOf(orgId));
		if (Objects.nonNull(bdCtrlStrgy) && ("5".equals(bdCtrlStrgy) || "6".equals(bdCtrlStrgy))) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;

	}

	/**
	 * The id is parsed with Long.parseLong, so a non-numeric string throws; the suppliers come
	 * back sorted by number, which callers rely on when they take the first.
	 */
	public static final DynamicObjectCollection getSupplierByBizPartner(String bizPartnerId) {

		QFilter filter = new QFilter("bizpartner", "in", Long.parseLong(bizPartnerId));
		String selectFields = "id,number,name,bizpartner,group,issuppcolla";
		return QueryServiceHelper.query("bd_supplier", selectFields, new QFilter[] { filter }, "number");
	}

	/**
	 * Returns the entities in the role's permissions whose name starts with "scp_", in query
	 * order; a role with no permission rows gives an empty list.
	 */
	public static ArrayList<String> roleIsIncludeEntity(String roleId) {

		DynamicObjectCollection dynamicObjects = QueryServiceHelper.query("perm_roleperm", "id,roleperm.entity",
				new QFilter[] { new QFilter("roleid", "=", roleId) });

		// 收集角色权限中 scp_ 开头的实体
		ArrayList<String> rolepermEntity = new ArrayList<>(12);
		if (!CollectionUtils.isEmpty(dynamicObjects)) {
			for (DynamicObject dynamicObject : dynamicObjects) {
				String entity = dynamicObject.getString("roleperm.entity");
				if (entity.startsWith("scp_")) {
					rolepermEntity.add(entity);
				}
			}
		}
		return rolepermEntity;
	}


	/**
	 * Adds licence groups for the given entities under one fixed application key for the user.
	 */
	private void assignLicence(Long userId, ArrayList<String> entities) {
		Map<String, List<String>> bizAppAndObjInfo = new HashMap<>(12);
		bizAppAndObjInfo.put("eae607fb000152ac", entities);
		log.info("assignLicence parmas : " + bizAppAndObjInfo.toString() + " userid :" + userId.toString());
		LicenseServiceHelper.addUserLicGroupByBizAppAndBizObj(userId, bizAppAndObjInfo);
	}

	/**
	 * Reads the root org's application parameters from cache and collects role ids from either
	 * shape the value can take: a base-data collection read through fbasedataid_id, or a list of
	 * maps holding fbasedataid.id. Example: [{fbasedataid:{id:123}}] gives ["123"]. Any exception
	 * is logged and the ids collected so far are returned; an absent key gives an empty list.
	 */
	public static ArrayList<String> getSysSrmRoleParam(String paramKey) {
		ArrayList<String> roleList = new ArrayList<>(12);
		try {
			AppParam appParam = new AppParam();
			appParam.setViewType("15");
			appParam.setAppId("XV1IC150UR4");
			appParam.setOrgId(OrgUnitServiceHelper.getRootOrgId());
			Map<String, Object> systemMap = SystemParamServiceHelper.loadAppParameterFromCache(appParam);
			Object roleParam = systemMap.get(paramKey);
			if (Objects.nonNull(roleParam)) {
				if (roleParam instanceof MulBasedataDynamicObjectCollection) {
					MulBasedataDynamicObjectCollection roleCollection = (MulBasedataDynamicObjectCollection) roleParam;
					for (DynamicObject dynamicObject : roleCollection) {
						Object baseDataId = dynamicObject.get("fbasedataid_id");
						if (Objects.nonNull(baseDataId)) {
							roleList.add(baseDataId.toString());
						}
					}
				}
				if (roleParam instanceof ArrayList) {
					ArrayList<LinkedHashMap<String, Object>> roleEntries = (ArrayList<LinkedHashMap<String, Object>>) roleParam;
					for (LinkedHashMap<String, Object> roleEntry : roleEntries) {
						Object fbasedataid = roleEntry.get("fbasedataid");
						if (Objects.nonNull(fbasedataid) && fbasedataid instanceof LinkedHashMap) {
							LinkedHashMap<String, Object> baseData = (LinkedHashMap<String, Object>) fbasedataid;
							Object id = baseData.get("id");
							if (Objects.nonNull(id)) {
								roleList.add(id.toString());
							}
						}
					}
				}
			}
		} catch (Exception e) {
			log.error("getSysSrmRoleParam is fail e:" + e);
			return roleList;
		}
		log.info("sysParam roles is " + roleList.toString());
		return roleList;
	}
}
