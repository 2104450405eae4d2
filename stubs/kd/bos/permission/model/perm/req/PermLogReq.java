// Stand-in for the host: the permission log entry of a request; this stand-in keeps no permission log.
package kd.bos.permission.model.perm.req;

import java.util.Date;

public class PermLogReq {
	public void setSignPermLog(Boolean signPermLog) {
	}

	public void setBusiFrom(String busiFrom) {
	}

	public void setBusiType(String busiType) {
	}

	public void setFormIdentity(String formIdentity) {
	}

	public void setOp(String op) {
	}

	public void setOpbtn(String opbtn) {
	}

	public void setInterfaceMethod(String interfaceMethod) {
	}

	public void setOperTime(Date operTime) {
	}

	public void setClientType(String clientType) {
	}

	public void setClientIp(String clientIp) {
	}
}
