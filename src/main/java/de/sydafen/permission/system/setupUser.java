/*
 * Creates a user's configuration entry when it is absent: the group is set to "default" and the
 * permission list is seeded with the single entry "none", then the configuration is saved. The
 * constructor takes an online player and uses their name. The static method takes a bare name, so
 * the command can make entries for players who are not online. Both leave existing entries
 * unchanged.
 */
package de.sydafen.permission.system;

import de.sydafen.permission.main.Main;

import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class setupUser {
	 public static FileConfiguration file = Main.getPlugin().getConfig();
	
	public setupUser(Player player) {
		file = Main.getPlugin().getConfig();
		String name = player.getName();
		if (!file.contains("Users." + name)) {
			file.addDefault("Users", name);
			file.addDefault("Users."+ name, "group");
			// A fresh list is stored first, so the getList call below returns it and "none" can be
			// appended in place.
			file.set("Users."+ name +".permissions", new ArrayList<String>());
			file.set("Users."+ name + ".group" , "default");
			// The refresh task also grants the node "none" to every online player that lacks it.
			Main.getPlugin().getConfig().getList("Users."+ name +".permissions").add("none");
			Main.getPlugin().saveConfig();
		}
	}
	public static void setupConfiguser(String name) {
		file = Main.getPlugin().getConfig();
		if (!file.contains("Users." + name)) {
			file.addDefault("Users", name);
			file.addDefault("Users."+ name, "group");
			file.set("Users."+ name +".permissions", new ArrayList<String>());
			file.set("Users."+ name + ".group" , "default");
			Main.getPlugin().getConfig().getList("Users."+ name +".permissions").add("none");
			Main.getPlugin().saveConfig();
		}
	}

}
