// Stand-in for the Bukkit server API.
package org.bukkit.permissions;

import java.util.HashMap;
import java.util.Map;

public class PermissionAttachment {
	private final Map<String, Boolean> permissions = new HashMap<>();

	/**
	 * Names keep their case here, whereas Bukkit lowercases them.
	 */
	public void setPermission(String name, boolean value) {
		permissions.put(name, value);
	}

	public void unsetPermission(String name) {
		permissions.remove(name);
	}

	public Map<String, Boolean> getPermissions() {
		return new HashMap<>(permissions);
	}
}
