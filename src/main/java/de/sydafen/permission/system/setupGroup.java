/*
 * Creates a group entry with an empty prefix and an empty permission list, then saves the
 * configuration. An existing group is left unchanged, and a message is printed to standard output.
 */
package de.sydafen.permission.system;

import de.sydafen.permission.main.Main;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class setupGroup {
	 public static FileConfiguration file = Main.getPlugin().getConfig();
		
		public setupGroup(String groupname) {
			file = Main.getPlugin().getConfig();
			if (!file.contains("Groups." + groupname)) {
				file.addDefault("Groups", groupname);
				file.set("Groups."+ groupname +".prefix", "");
				// An empty list is stored so that later add and remove calls through getList find
				// a list to edit.
				file.set("Groups."+ groupname +".permissions", new ArrayList<String>());
				Main.getPlugin().saveConfig();
				
			} else {
				System.out.println(ChatColor.DARK_RED + "Faild to create group! Error:[Group already exist]");
			}
		}
}
