/*
 * Reads per-player data stored under "Users.<name>": the name of the player's group, and whether
 * the player's own permission list holds a given string. It mirrors the group lookups and fetches
 * the configuration again on each call.
 */
package de.sydafen.permission.libary;

import de.sydafen.permission.main.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class Users {
public static FileConfiguration file = Main.getPlugin().getConfig();
	
	public static String getGroup(String username) {
		String group;
		file = Main.getPlugin().getConfig();
		
		// An unknown user gets the colored text "None" rather than null.
		if (file.contains("Users." + username)) {
			group = file.getString("Users."+ username + ".group");
		} else {
			group = "§cNone";
		}
		return group;
	}	
	public static boolean hasPermission(String username, String permission) {
		boolean haspermission = false;
		file = Main.getPlugin().getConfig();

		// Only the user's own list is checked here; group permissions are not merged in.
		if (file.contains("Users."+ username)) {
			if (file.getStringList("Users."+ username +".permissions").contains(permission)) {
				haspermission = true;
			} else {
				haspermission = false;
			}
		}
		return haspermission;
	}
}
