/*
 * Handles the pex command for players who hold pex.set or are operators. Four arguments add or
 * remove a permission string in a user's or group's list, or set a user's group; three arguments
 * create a group. Each change is made to the in-memory configuration and saved at once, and the
 * repeating refresh task then applies it to online players. Senders that are not players get no
 * reply.
 */
package de.sydafen.permission.system;

import de.sydafen.permission.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class pexCommand implements CommandExecutor {
	/**
	 * This field is reassigned at the start of each command so that it points at the current
	 * configuration object.
	 */
	FileConfiguration file = Main.getPlugin().getConfig();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		file = Main.getPlugin().getConfig();
		if(sender instanceof Player){
			Player p = (Player) sender;
			if(p.hasPermission("pex.set") || p.isOp()){
				// The expected shape is /pex <user|group> <name> <action> <value>. For example,
				// "/pex user Steve add build.place" appends build.place to
				// Users.Steve.permissions.
				if(args.length == 4){
					if(args[0].equalsIgnoreCase("user")){
						// Bukkit.getPlayer can match on a name prefix, so the online player's full
						// name from getName is used as the key.
						if(Bukkit.getPlayer(args[1]) != null) {
							Player target = Bukkit.getPlayer(args[1]);
							if(args[2].equalsIgnoreCase("add")){
								// The list returned by getList is changed in place, and saveConfig
								// then writes it to disk.
								Main.getPlugin().getConfig().getList("Users."+ target.getName() +".permissions").add(args[3]);
								Main.getPlugin().saveConfig();
								p.sendMessage("§aPermission added!");
							} else 
							if(args[2].equalsIgnoreCase("remove")){
								Main.getPlugin().getConfig().getList("Users."+ target.getName() +".permissions").remove(args[3]);
								Main.getPlugin().saveConfig();
								p.sendMessage("§aPermission removed!");
							} else {
								p.sendMessage("§c use /pex user <name> add/remove <perm>");
							}
						} else {
							// A name with no online player gets a default entry first, so that its
							// permission list exists before it is edited.
							setupUser.setupConfiguser(args[1]);
							if(args[2].equalsIgnoreCase("add")){
								Main.getPlugin().getConfig().getList("Users."+ args[1] +".permissions").add(args[3]);
								Main.getPlugin().saveConfig();
								p.sendMessage("§aPermission added!");
							} else 
							if(args[2].equalsIgnoreCase("remove")){
								Main.getPlugin().getConfig().getList("Users."+ args[1] +".permissions").remove(args[3]);
								Main.getPlugin().saveConfig();
								p.sendMessage("§aPermission removed!");
							} else {
								p.sendMessage("§c use /pex user <name> add/remove <perm>");
							}
						}
						} else 
					if(args[0].equalsIgnoreCase("group")){
						// Group actions need the group to exist already; the three-argument create
						// form makes it.
						if(file.contains("Groups." + args[1])) {
							if(args[2].equalsIgnoreCase("add")){
								Main.getPlugin().getConfig().getList("Groups."+ args[1] +".permissions").add(args[3]);
								Main.getPlugin().saveConfig();
								p.sendMessage("§aPermission added!");
							} else 
							if(args[2].equalsIgnoreCase("remove")){
								Main.getPlugin().getConfig().getList("Groups."+ args[1]+".permissions").remove(args[3]);
								Main.getPlugin().saveConfig();
								p.sendMessage("§aPermission removed!");
							} else 
							if(args[2].equalsIgnoreCase("adduser")){
								if(file.contains("Users."+ args[3])) {
									file.set("Users."+ args[3] +".group", args[1]);
									Main.getPlugin().saveConfig();
									p.sendMessage("§aAdd User to group sucessfully!");
								} else {
									setupUser.setupConfiguser(args[3]);
									file.set("Users."+ args[3] +".group", args[1]);
									Main.getPlugin().saveConfig();
									p.sendMessage("§aAdded User from group sucessfully!");
								}
							} else 
							if(args[2].equalsIgnoreCase("removeuser")){
								if(file.contains("Users."+ args[3])) {
									// removeuser resets the group to "default" whatever group is
									// named in args[1].
									file.set("Users."+ args[3] +".group", "default");
									Main.getPlugin().saveConfig();
									p.sendMessage("§aRemoved User from group sucessfully!");
								} else {
									setupUser.setupConfiguser(args[3]);
									file.set("Users."+ args[3] +".group", "default");
									Main.getPlugin().saveConfig();
									p.sendMessage("§aRemoved User from group sucessfully!");
								}
							} else {
								p.sendMessage("§c use /pex group [NAME] <add/remove/adduser/removeuser> [PERM/USER]");
							}
						
						} else {
							p.sendMessage("§c This group dosn't exist!");
						}
					} else {
						p.sendMessage("§c use /pex <user/group> [NAME] <add/remove> [PERM]");
					}
				} else
				if(args.length == 3) {
					if(args[0].equalsIgnoreCase("group") && args[2].equalsIgnoreCase("create")){
						if(!file.contains("Groups." + args[1])) {
							// setupGroup writes an empty prefix and an empty permission list, then
							// saves.
							new setupGroup(args[1]);
							p.sendMessage("§a Created new group!");
						} else {
							p.sendMessage("§c This group already exist!");
						}
					} else {
						p.sendMessage("§c Use /pex group <name> create");
					}
				}
			} else {
				p.sendMessage("§c You don't have the permission!");
			}
		}
		return false;	
	}
	
	/**
	 * Loads config.yml from the data folder into a separate YamlConfiguration and writes it back,
	 * leaving the plugin's in-memory configuration untouched. An IOException is only printed.
	 */
	public static void saveConfig() {
		File configFile = new File(Main.getPlugin().getDataFolder(), "config.yml");
		YamlConfiguration customConfig = YamlConfiguration.loadConfiguration(configFile);

		customConfig.options().copyDefaults(true);
	
		try {
			customConfig.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
