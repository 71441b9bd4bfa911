package com.melvetro.unisdk.data;

/**
 * The game's role data, filled in by the game and read by the channel.
 */
public class UniGameData {
	private String roleId, roleLevel, roleName, serverId, serverName;

	public String getRoleId() { return roleId; }
	public void setRoleId(String v) { roleId = v; }
	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String v) { roleLevel = v; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String v) { roleName = v; }
	public String getServerId() { return serverId; }
	public void setServerId(String v) { serverId = v; }
	public String getServerName() { return serverName; }
	public void setServerName(String v) { serverName = v; }
}
