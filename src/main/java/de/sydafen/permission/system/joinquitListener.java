/*
 * On join it creates the player's configuration entry if it is absent, adds a fresh permission
 * attachment and stores that attachment in the shared map. On quit the map entry is removed.
 */
package de.sydafen.permission.system;

import de.sydafen.permission.main.Main;
import de.sydafen.permission.main.variablen;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.permissions.PermissionAttachment;

public class joinquitListener implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// The configuration entry is created first, so the next refresh finds the user's group and
		// list.
		new setupUser(p);
		PermissionAttachment att = p.addAttachment(Main.getPlugin());
		variablen.perm.put(p, att);
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		variablen.perm.remove(p);
	}
}
