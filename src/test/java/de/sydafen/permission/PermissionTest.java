/*
 * Starts the stub server on the compiled plugin in target/classes with no config.yml, joins and
 * ops Admin, then drives the plugin with console lines. run captures the printed output, where
 * each message to a player appears as "[name] text", and pex sends /pex as Admin and strips that
 * prefix. Checks read config.yml back from disk, so they test what was written. The tests share
 * one server, file and player list, so each uses its own player and group names.
 */
package de.sydafen.permission;

import static org.junit.jupiter.api.Assertions.*;

import de.sydafen.permission.libary.Groups;
import de.sydafen.permission.libary.Users;
import de.sydafen.permission.main.Main;
import de.sydafen.permission.main.variablen;
import de.sydafen.permission.system.pexCommand;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class PermissionTest {
	static final File config = new File("target/plugins/Permission/config.yml");

	@BeforeAll
	static void start() throws Exception {
		// Deleting it makes the plugin start as on a first install, which the first-start test
		// needs.
		config.delete();
		// The data folder is target/plugins plus the name in plugin.yml, so the config path above
		// assumes that name is Permission.
		Bukkit.load(new File("target/classes").toURI().toURL(), new File("target/plugins"));
		// Admin is opped because pex sends everything as Admin, and non-ops without pex.set are
		// refused.
		run("join Admin");
		run("op Admin");
	}

	static String run(String line) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// A UTF-8 buffer keeps the § colour codes intact, and finally restores System.out even if
		// the command throws.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Bukkit.console(line);
		} finally {
			System.setOut(out);
		}
		return buffer.toString("UTF-8").trim();
	}

	static String pex(String args) throws Exception {
		// For example, "[Admin] §aPermission added!" gives "§aPermission added!".
		return run("Admin /pex " + args).replace("[Admin] ", "");
	}

	static void ticks() {
		// A repeating task whose start falls within these 100 ticks runs at least once, because
		// the stub runs it on its start tick.
		for (int i = 0; i < 100; i++) {
			Bukkit.getScheduler().tick();
		}
	}

	static YamlConfiguration saved() {
		return YamlConfiguration.loadConfiguration(config);
	}

	static String entry(String name) {
		// A user with no entry gives "null []", because getString returns null and getStringList
		// returns an empty list.
		return saved().getString("Users." + name + ".group") + " " + saved().getStringList("Users." + name + ".permissions");
	}

	@Test
	void firstStartSavesSectionsAndSetsPexExecutor() {
		assertTrue(saved().contains("Users") && saved().contains("Groups"));
		assertInstanceOf(pexCommand.class, Main.getPlugin().getCommand("pex").getExecutor());
	}

	@Test
	void saveConfigWritesBackWhatIsOnDisk() throws Exception {
		// The asserts show that saveConfig keeps keys written to disk behind the plugin's back,
		// while the YAML dump drops the comment.
		Files.writeString(config.toPath(), "# note\nNote: kept\n", StandardOpenOption.APPEND);
		pexCommand.saveConfig();
		assertFalse(Files.readString(config.toPath()).contains("# note"));
		assertEquals("kept", saved().getString("Note"));
	}

	@Test
	void joinSavesNewUserOnceAndQuitDropsAttachment() throws Exception {
		run("join Jim");
		Object jim = Bukkit.getPlayer("Jim");
		assertNotNull(variablen.perm.get(jim));
		pex("user Jim add x");
		run("quit Jim");
		assertFalse(variablen.perm.containsKey(jim));
		run("join Jim");
		// The second join kept the saved x instead of resetting Jim, and new users start in group
		// default with permission none.
		assertEquals("default [none, x]", entry("Jim"));
	}

	@Test
	void userAddAndRemoveForOnlineAndUnknownNames() throws Exception {
		run("join Ann");
		for (String name : List.of("Ann", "Ben")) {
			assertEquals("§aPermission added!", pex("user " + name + " add x"));
			assertEquals("§aPermission removed!", pex("user " + name + " remove none"));
			assertEquals("default [x]", entry(name));
			assertEquals("§c use /pex user <name> add/remove <perm>", pex("user " + name + " give x"));
		}
		assertEquals("§c use /pex <user/group> [NAME] <add/remove> [PERM]", pex("rank Ann add x"));
	}

	@Test
	void onlyPexSetOrOpMayUsePexAndUpdaterGivesPermissionsWithin100Ticks() throws Exception {
		run("join Dan");
		run("join Ivy");
		// Dan is neither op nor a pex.set holder, so nothing is saved.
		assertEquals("[Dan] §c You don't have the permission!", run("Dan /pex user Dan add x"));
		assertEquals("default [none]", entry("Dan"));
		pex("user Dan add pex.set");
		pex("group staff create");
		pex("group staff add staff.node");
		pex("group staff adduser Ivy");
		// The ticks let scheduled tasks apply the group's permissions to Ivy, both for this grant
		// and for the removal below.
		ticks();
		assertTrue(Bukkit.getPlayer("Ivy").hasPermission("staff.node"));
		assertEquals("[Dan] §aPermission added!", run("Dan /pex user Dan add x"));
		pex("group staff remove staff.node");
		ticks();
		assertFalse(Bukkit.getPlayer("Ivy").hasPermission("staff.node"));
	}

	@Test
	void groupCreatePermissionsAndMembers() throws Exception {
		assertEquals("§a Created new group!", pex("group guards create"));
		assertEquals("", saved().getString("Groups.guards.prefix"));
		assertEquals("§c This group already exist!", pex("group guards create"));
		assertEquals("§c Use /pex group <name> create", pex("group guards make"));
		assertEquals("§aPermission added!", pex("group guards add x"));
		pex("group guards add y");
		assertEquals("§aPermission removed!", pex("group guards remove x"));
		assertEquals(List.of("y"), saved().getStringList("Groups.guards.permissions"));
		run("join Finn");
		assertEquals("§aAdd User to group sucessfully!", pex("group guards adduser Finn"));
		// Gus never joined and gets a different reply. Hal was never added, yet removeuser saves
		// him as default [none].
		assertEquals("§aAdded User from group sucessfully!", pex("group guards adduser Gus"));
		pex("group guards removeuser Gus");
		assertEquals("§aRemoved User from group sucessfully!", pex("group guards removeuser Hal"));
		assertEquals("guards [none] default [none] default [none]", entry("Finn") + " " + entry("Gus") + " " + entry("Hal"));
		assertEquals("§c This group dosn't exist!", pex("group nope add x"));
		assertEquals("§c use /pex group [NAME] <add/remove/adduser/removeuser> [PERM/USER]", pex("group guards give x"));
	}

	@Test
	void librariesAnswerFromConfig() throws Exception {
		assertEquals("§cNone", Users.getGroup("Kim"));
		assertFalse(Users.hasPermission("Kim", "none"));
		assertEquals("§cError: This group dosn't exist!", Groups.getPrefixOf("helpers"));
		assertFalse(Groups.hasPermission("helpers", "h.node"));
		ticks();
		pex("group helpers create");
		pex("group helpers add h.node");
		pex("group helpers adduser Kim");
		assertEquals("helpers", Users.getGroup("Kim"));
		assertTrue(Users.hasPermission("Kim", "none"));
		assertEquals("", Groups.getPrefixOf("helpers"));
		assertTrue(Groups.hasPermission("helpers", "h.node"));
	}
}
