package de.sydafen.permission.system;

import de.sydafen.permission.main.Main;

import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class setupUser {
	 public static FileConfiguration file = Main.getPlugin().getConfig();
	
	public setupUser(Player player) {
		file = Main.getPlugin().getConfig();
		String uuid = player.getName();
		if (!file.contains("Users." + uuid)) {
			file.addDefault("Users", uuid);
			file.addDefault("Users."+ uuid, "group");
			file.set("Users."+ uuid +".permissions", new ArrayList<String>());
			file.set("Users."+ uuid + ".group" , "default");
			Main.getPlugin().getConfig().getList("Users."+ uuid +".permissions").add("none");
			Main.getPlugin().saveConfig();
		}
	}
	public static void setupConfiguser(String name) {
		file = Main.getPlugin().getConfig();
		String uuid = name;
		if (!file.contains("Users." + uuid)) {
			file.addDefault("Users", uuid);
			file.addDefault("Users."+ uuid, "group");
			file.set("Users."+ uuid +".permissions", new ArrayList<String>());
			file.set("Users."+ uuid + ".group" , "default");
			Main.getPlugin().getConfig().getList("Users."+ uuid +".permissions").add("none");
			Main.getPlugin().saveConfig();
		}
	}

}
