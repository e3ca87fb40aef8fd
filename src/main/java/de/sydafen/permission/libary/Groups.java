/*
 * Reads group data from the plugin configuration: a group's prefix, and whether the group's
 * permission list holds a given permission string. Both methods fetch the configuration again on
 * each call, so they read the current in-memory copy.
 */
package de.sydafen.permission.libary;

import de.sydafen.permission.main.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class Groups {
public static FileConfiguration file = Main.getPlugin().getConfig();
	
	public static String getPrefixOf(String groupname) {
		String prefix;
		file = Main.getPlugin().getConfig();
		
		// A group that is missing yields a colored error text instead of null.
		if (file.contains("Groups." + groupname)) {
			prefix = file.getString("Groups."+ groupname + ".prefix");
		} else {
			prefix = "§cError: This group dosn't exist!";
		}
		return prefix;
	}	

	public static boolean hasPermission(String groupname, String permission) {
		boolean haspermission = false;
		file = Main.getPlugin().getConfig();

		// An unknown group leaves the result false. The match is an exact, case-sensitive
		// List.contains check.
		if (file.contains("Groups."+ groupname)) {
			if (file.getStringList("Groups."+ groupname +".permissions").contains(permission)) {
				haspermission = true;
			} else {
				haspermission = false;
			}
		}
		return haspermission;
	}
		
}
