// Stand-in for the Bukkit server API.
package org.bukkit;

/**
 * Only DARK_RED exists here; Bukkit defines many colours.
 */
public enum ChatColor {
	DARK_RED;

	@Override
	public String toString() {
		return "\u00a74";
	}
}
