/*
 * Holds a shared map from each online player to the permission attachment this plugin manages for
 * them.
 */
package de.sydafen.permission.main;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;

public class variablen {
	public static HashMap<Player, PermissionAttachment> perm = new HashMap<Player, PermissionAttachment>();
}
