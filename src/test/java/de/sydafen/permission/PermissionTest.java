package de.sydafen.permission;

import static org.junit.jupiter.api.Assertions.*;

import de.sydafen.permission.system.pexCommand;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class PermissionTest {
	static final File config = new File("target/plugins/Permission/config.yml");
	static JavaPlugin plugin;

	@BeforeAll
	static void start() throws Exception {
		config.delete();
		plugin = Bukkit.load(new File("target/classes").toURI().toURL(), new File("target/plugins"));
	}

	static String run(String line) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			Bukkit.console(line);
		} finally {
			System.setOut(out);
		}
		return buffer.toString(StandardCharsets.UTF_8).trim();
	}

	static YamlConfiguration saved() {
		return YamlConfiguration.loadConfiguration(config);
	}

	@Test
	void firstStartSavesSectionsAndSetsPexExecutor() {
		assertTrue(saved().contains("Users") && saved().contains("Groups"));
		assertInstanceOf(pexCommand.class, plugin.getCommand("pex").getExecutor());
	}

	@Test
	void saveConfigWritesBackWhatIsOnDisk() throws Exception {
		Files.writeString(config.toPath(), "# note\nNote: kept\n", StandardOpenOption.APPEND);
		pexCommand.saveConfig();
		assertFalse(Files.readString(config.toPath()).contains("# note"));
		assertEquals("kept", saved().getString("Note"));
		assertTrue(saved().contains("Users"));
	}
}
