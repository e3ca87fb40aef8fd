// Stand-in for the Bukkit server API: also the console server that loads plugins/*.jar.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static final Map<String, Player> players = new HashMap<>();
	private static final List<JavaPlugin> plugins = new ArrayList<>();
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();

	/**
	 * Matches only the exact name, ignoring case. Bukkit's getPlayer also falls back to a player
	 * whose name starts with the given text.
	 */
	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static void main(String[] args) throws Exception {
		File folder = new File("plugins");
		for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
			load(jar.toURI().toURL(), folder);
		}
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			public void run() {
				synchronized (scheduler) {
					scheduler.tick();
				}
			}
		}, 0, 50);
		Scanner in = new Scanner(System.in);
		for (;;) {
			String line = in.hasNextLine() ? in.nextLine() : "stop";
			synchronized (scheduler) {
				try {
					console(line);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Each plugin is loaded and enabled in one call, whereas Bukkit calls onLoad on all plugins
	 * before enabling any.
	 */
	public static JavaPlugin load(URL source, File folder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { source }, Bukkit.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(new File(folder, name), ((Map<?, ?>) description.get("commands")).keySet());
		plugin.onLoad();
		plugin.onEnable();
		plugins.add(plugin);
		System.out.println("Enabled " + name + " v" + description.get("version"));
		return plugin;
	}

	public static void console(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player player = words.length == 2 ? getPlayer(words[1]) : null;
		Command command = null;
		for (JavaPlugin plugin : plugins) {
			if (command == null && words.length > 1 && words[1].startsWith("/")) {
				command = plugin.getCommand(words[1].substring(1));
			}
		}
		if (words[0].equals("stop")) {
			for (JavaPlugin plugin : plugins) {
				plugin.onDisable();
			}
			System.exit(0);
		} else if (words.length == 2 && words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new Player(words[1]));
			pluginManager.callEvent(new PlayerJoinEvent(getPlayer(words[1])));
		} else if (player != null && words[0].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(words[1].toLowerCase());
		} else if (player != null && words[0].equals("op")) {
			player.setOp(true);
		} else if (getPlayer(words[0]) != null && command != null) {
			// Calls the executor directly and ignores its result. Bukkit first checks the
			// command's permission, and sends its usage text when the executor returns false.
			command.getExecutor().onCommand(getPlayer(words[0]), command, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			System.out.println("Usage: join NAME | quit NAME | op NAME | NAME /COMMAND ARGS... | stop");
		}
	}
}
