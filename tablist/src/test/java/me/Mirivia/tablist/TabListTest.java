/*
 * Checks TabList's own jobs on a single server, each test with a fresh StandIn. The tests cover
 * writing the default config on a first start, editing and reloading it, refusing a server without
 * a known version, and upgrading an older config. They also cover leaving a current config
 * untouched, getInstance and completion of the tb command.
 */
package me.Mirivia.tablist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.craftbukkit.entity.CraftPlayerBase;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs that TabList itself carries, on one server. */
class TabListTest {

	/**
	 * JUnit gives each test method its own empty folder, so config files never carry over between
	 * tests.
	 */
	@TempDir
	File folder;

	@Test
	void enablesAndWritesTheConfigOnAFirstStart() throws Exception {
		// A null configYaml writes no file, so the plugin must create config.yml itself.
		StandIn tabList = new StandIn(folder, "v1_16_R3", false, null);
		assertTrue(tabList.plugin.isEnabled());
		assertTrue(StandIn.LOG.stream().anyMatch(line -> line.contains("\u00A73Animated \u00A7bTab\u00A72List")), "coloured banner on Spigot");
		// The manager object also serves as the executor of tb.
		assertSame(tabList.plugin.tab, tabList.plugin.getCommand("tb").getExecutor());
		assertTrue(tabList.plugin.getCommand("tb").getTabCompleter() instanceof TabCompletor);
		Map<String, Object> stored = tabList.stored();
		assertEquals("1.1", stored.get("configversion"));
		// A first start writes exactly these six top-level keys and nothing else.
		assertEquals(new HashSet<>(Arrays.asList("configversion", "headers", "footers", "TickHeader", "TickFooter", "NameFormat")), stored.keySet());
		CraftPlayerBase steve = tabList.join("Steve", false);
		tabList.tick(10);
		// The default first header shows on tick 10 with colours translated. Without
		// PlaceholderAPI the placeholder stays as written.
		assertEquals("\u00A76Welcome, \u00A7b%player_name%", steve.header);
	}

	@Test
	void aFrameAddedAndRemovedOnAFirstStartStaysRemoved() throws Exception {
		// PlaceholderAPI is on here, so the header below expects Steve in place of %player_name%.
		StandIn tabList = new StandIn(folder, "v1_15_R1", true, null);
		CraftPlayerBase steve = tabList.join("Steve", true);
		tabList.run(steve, "tb edit header addHeader 1 x");
		tabList.run(steve, "tb edit header removeHeader 1");
		tabList.run(steve, "tb reloadconfig");
		// After adding and removing header1 and reloading, only the default header0 is left on
		// disk.
		assertEquals(Collections.singletonMap("header0", "&6Welcome, &b%player_name%"), tabList.stored().get("headers"));
		tabList.tick(9);
		// For 80 ticks after the first frame the header never changes, so the removed frame is
		// never shown.
		for (int tick = 0; tick < 80; tick++) {
			tabList.tick(1);
			assertEquals("\u00A76Welcome, \u00A7bSteve", steve.header);
		}
	}

	@Test
	void anUnsupportedServerDisablesIt() throws Exception {
		// A null version makes a server whose package names no version. Enabling logs "Unsupported
		// version." and leaves the plugin disabled, so tb is unknown and no config is written.
		StandIn tabList = new StandIn(folder, null, true, null);
		assertTrue(StandIn.LOG.contains("Unsupported version."));
		assertFalse(tabList.plugin.isEnabled());
		CraftPlayerBase steve = tabList.join("Steve", true);
		assertEquals(Collections.singletonList("Unknown command. Type \"/help\" for help."), tabList.run(steve, "tb reloadconfig"));
		assertFalse(tabList.config.exists());
	}

	@Test
	void anOlderConfigIsBroughtUpToDate() throws Exception {
		// The 1.0 config lacks NameFormat. The upgrade adds its default, raises configversion to
		// 1.1 and keeps the user's header0 and TickHeader 5.
		StandIn tabList = new StandIn(folder, "v1_8_R1", false, "configversion: '1.0'\nheaders:\n  header0: '&aMine'\nTickHeader: 5\n");
		Map<String, Object> stored = tabList.stored();
		assertEquals("1.1", stored.get("configversion"));
		assertEquals("&a%player_name%", stored.get("NameFormat"));
		assertEquals("&aMine", tabList.stored("headers", "header0"));
		assertEquals(5, stored.get("TickHeader"));
	}

	@Test
	void aConfigOfThisVersionIsLeftAsItIs() throws Exception {
		String config = "configversion: '1.1'\nheaders:\n  header0: '&aMine'\n";
		StandIn tabList = new StandIn(folder, "v1_8_R1", false, config);
		// The file must match byte for byte, so a 1.1 config is not rewritten on enable.
		assertEquals(config, new String(Files.readAllBytes(tabList.config.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	void getInstanceIsTheRunningPlugin() throws Exception {
		StandIn tabList = new StandIn(folder, "v1_13_R2", true, null);
		assertSame(tabList.plugin, TabList.getInstance());
	}

	@Test
	void completesTheTbCommand() throws Exception {
		StandIn tabList = new StandIn(folder, "v1_9_R2", false, null);
		CraftPlayerBase steve = tabList.join("Steve", true);
		// Completion offers subcommands in this order and filters them by the typed prefix, so
		// "re" leaves only reloadconfig.
		assertEquals(Arrays.asList("reloadconfig", "edit"), tabList.server.complete(steve, "tb "));
		assertEquals(Collections.singletonList("reloadconfig"), tabList.server.complete(steve, "tb re"));
		assertEquals(Arrays.asList("header", "footer", "setName"), tabList.server.complete(steve, "tb edit "));
		assertEquals(Collections.singletonList("header"), tabList.server.complete(steve, "tb edit h"));
		assertEquals(Arrays.asList("addHeader", "setHeader", "removeHeader"), tabList.server.complete(steve, "tb edit header "));
		assertEquals(Collections.singletonList("removeFooter"), tabList.server.complete(steve, "tb edit footer rem"));
		// A finished command, setName, or a frame index slot gets no suggestions.
		assertEquals(Collections.emptyList(), tabList.server.complete(steve, "tb reloadconfig "));
		assertEquals(Collections.emptyList(), tabList.server.complete(steve, "tb edit setName "));
		assertEquals(Collections.emptyList(), tabList.server.complete(steve, "tb edit header addHeader "));
	}
}
