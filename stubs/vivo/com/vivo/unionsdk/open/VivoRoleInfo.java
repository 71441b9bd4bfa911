// Stand-in for vivo's union SDK, which no registry serves: only what this adapter calls.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
	final String roleId, roleLevel, roleName, serverId, serverName;

	public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serverId, String serverName) {
		this.roleId = roleId;
		this.roleLevel = roleLevel;
		this.roleName = roleName;
		this.serverId = serverId;
		this.serverName = serverName;
	}
}
