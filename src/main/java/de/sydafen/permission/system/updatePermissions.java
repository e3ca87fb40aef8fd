/*
 * Starts a repeating task on the main server thread that rebuilds each online player's permissions
 * from the configuration. Each run reloads the configuration from disk and clears the player's
 * attachment. It then grants the user's own list, followed by the list of the user's group, and
 * stores the attachment back in the shared map. Edits made directly to config.yml are therefore
 * picked up on the next run.
 */
package de.sydafen.permission.system;

import de.sydafen.permission.main.Main;
import de.sydafen.permission.main.variablen;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;

public class updatePermissions {
	 public static FileConfiguration file = Main.getPlugin().getConfig();
	
		public updatePermissions() {
			// The task starts with no delay and repeats every 100 ticks, which is about every five
			// seconds at 20 ticks per second.
			Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
				public void run() {
					Main.getPlugin().reloadConfig();
					file = Main.getPlugin().getConfig();
					for (Player player : Bukkit.getOnlinePlayers()) {
						PermissionAttachment att = variablen.perm.get(player);
						// A player with no map entry gets a new attachment here, and it is stored
						// in the map further down.
						if (att == null){
							att = player.addAttachment(Main.getPlugin());
						}
						// All existing nodes are unset first, so permissions removed from the
						// configuration stop applying.
						for(String permission : att.getPermissions().keySet()){
							att.unsetPermission(permission);
						}
						for(String permission : file.getStringList("Users."+player.getName()+".permissions")){
							att.setPermission(permission, true);
						}
						// A missing or unknown group adds nothing beyond the user's own list.
						String group = file.getString("Users."+player.getName()+".group");
						if(file.contains("Groups."+group)){
							for(String permission : file.getStringList("Groups."+group+".permissions")){
								att.setPermission(permission, true);
							}
						}
						if(!player.hasPermission("none")){
							att.setPermission("none", true);
						}
						variablen.perm.put(player, att);
						Main.getPlugin().saveConfig();
						Main.getPlugin().saveDefaultConfig();
					}
				}
			}, 0, 100);
	}
}
