// Stand-in for the host's org service: the stand-in's root org.
package kd.bos.servicehelper.org;

public class OrgUnitServiceHelper {
	public static final long ROOT_ORG_ID = 100000L;

	public static long getRootOrgId() {
		return ROOT_ORG_ID;
	}
}
