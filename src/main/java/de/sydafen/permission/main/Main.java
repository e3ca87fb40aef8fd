/*
 * Entry point of the plugin. On enable it stores itself in a static field that the other classes
 * use, makes sure the top-level sections exist, starts the repeating permission refresh, and
 * registers the command executor and the join/quit listener.
 */
package de.sydafen.permission.main;

import de.sydafen.permission.system.joinquitListener;
import de.sydafen.permission.system.pexCommand;
import de.sydafen.permission.system.updatePermissions;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main plugin;

	public void onLoad() {

	}
	
	public void onEnable() {
		// This must run first, because every other class reaches the configuration through
		// getPlugin, and their static field initializers call it when the class loads.
		plugin = this;
		
		// Only "Users" is checked; when it is missing, both sections are created and written to
		// disk.
		if (!this.getConfig().contains("Users")) {
			this.getConfig().createSection("Users");
			this.getConfig().createSection("Groups");
			saveConfig();
		}
		new updatePermissions();
		this.getCommand("pex").setExecutor(new pexCommand());
		Bukkit.getPluginManager().registerEvents(new joinquitListener(), this);
	}
	
	public void onDisable() {

	}
	
	public static Main getPlugin() {
		return plugin;
	}

}
