/*
 * Runs the same three scenarios on each of 15 server versions, once with PlaceholderAPI enabled
 * and once without. Each case builds a fresh StandIn in its own temporary folder from CONFIG,
 * joins players and drives server ticks and commands. assertCycle checks the animation tick by
 * tick against expected frame lists. It is used both after startup and after a reload.
 */
package me.Mirivia.tablist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.entity.CraftPlayerBase;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** The jobs that each version's own manager and Tab classes carry, on all 15 servers, with and without PlaceholderAPI. */
class EveryVersionTest {

	/**
	 * Header keys 0, 1, 2 and 5 leave gaps, yet all four show as frames in key order. TickHeader 2
	 * and TickFooter 3 set how many ticks each frame lasts.
	 */
	static final String CONFIG = "configversion: '1.1'\n"
			+ "headers:\n  header0: '&aH0'\n  header1: '&bH1'\n  header2: '&cH2'\n  header5: 'H5 %player_name%'\n"
			+ "footers:\n  footer0: 'F0'\n  footer1: '&dF1'\n"
			+ "TickHeader: 2\nTickFooter: 3\nNameFormat: '&c%player_name%'\n";

	/**
	 * Fifteen versions times two PlaceholderAPI settings gives 30 cases for each test that uses
	 * this source.
	 */
	static Stream<Arguments> servers() {
		List<Arguments> servers = new ArrayList<>();
		for (String version : Arrays.asList("v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1",
				"v1_12_R1", "v1_13_R1", "v1_13_R2", "v1_14_R1", "v1_15_R1", "v1_16_R1", "v1_16_R2", "v1_16_R3")) {
			servers.add(Arguments.of(version, false));
			servers.add(Arguments.of(version, true));
		}
		return servers.stream();
	}

	/** Headers for 2 ticks each, footers for 3, from the first run 10 ticks after start, in one packet a tick; colours translated. */
	static void assertCycle(StandIn tabList, CraftPlayerBase player, List<String> headers, List<String> footers, String name) {
		// Twice the frame product is enough to wrap both lists. With 4 headers and 2 footers that
		// is 16 runs, while the header cycle is 8 ticks and the footer cycle is 6.
		for (int run = 0; run < 2 * headers.size() * footers.size(); run++) {
			int packets = player.packets;
			tabList.tick(1);
			assertEquals(packets + 1, player.packets, "packets at run " + run);
			// The header index advances every 2 runs. At run 5, 5 / 2 % 4 = 2, so the third header
			// is expected.
			assertEquals(headers.get(run / 2 % headers.size()), player.header, "header at run " + run);
			// The footer index advances every 3 runs. At run 5, 5 / 3 % 2 = 1.
			assertEquals(footers.get(run / 3 % footers.size()), player.footer, "footer at run " + run);
			assertEquals(name, player.listName);
		}
	}

	@ParameterizedTest(name = "{0}, PlaceholderAPI {1}")
	@MethodSource("servers")
	void showsTheAnimatedTabList(String version, boolean papi, @TempDir File folder) throws Exception {
		StandIn tabList = new StandIn(folder, version, papi, CONFIG);
		// The manager class is picked by version and PlaceholderAPI. With "v1_8_R1" and
		// PlaceholderAPI this is PAPITabManager1_8_R1, the leading "v" dropped.
		assertEquals((papi ? "PAPITabManager" : "TabManager") + version.substring(1), tabList.plugin.tab.getClass().getSimpleName());
		// Enabling must log a line containing both "Verze" and the config version.
		assertTrue(StandIn.LOG.stream().anyMatch(line -> line.contains("Verze") && line.contains("1.1")), "banner");
		CraftPlayerBase steve = tabList.join("Steve", false);
		tabList.join("Alex", false);
		// Nine ticks show nothing yet. The tick made by assertCycle's first run is the tenth,
		// where the first frame appears.
		tabList.tick(9);
		assertNull(steve.header);
		// Only with PlaceholderAPI is %player_name% filled in. Without it, the placeholder text
		// stays as written.
		String filled = papi ? "Steve" : "%player_name%";
		assertCycle(tabList, steve, Arrays.asList("\u00A7aH0", "\u00A7bH1", "\u00A7cH2", "H5 " + filled),
				Arrays.asList("F0", "\u00A7dF1"), "\u00A7c" + filled);
	}

	@ParameterizedTest(name = "{0}, PlaceholderAPI {1}")
	@MethodSource("servers")
	void editsTheConfigAndReloadsIt(String version, boolean papi, @TempDir File folder) throws Exception {
		StandIn tabList = new StandIn(folder, version, papi, CONFIG);
		CraftPlayerBase steve = tabList.join("Steve", true);
		// The edit commands need an operator, so Steve joins as one. Each reply is a single
		// confirmation line.
		assertEquals(Collections.singletonList("Header animation 9 was set successfully."), tabList.run(steve, "tb edit header addHeader 9 &9Nine"));
		assertEquals(Collections.singletonList("Header animation 1 was set successfully."), tabList.run(steve, "tb edit header setHeader 1 &eOne"));
		assertEquals(Collections.singletonList("Footer animation 4 was set successfully."), tabList.run(steve, "tb edit footer addFooter 4 &4Four"));
		assertEquals(Collections.singletonList("Footer animation 1 was set successfully."), tabList.run(steve, "tb edit footer setFooter 1 F1"));
		assertEquals(Collections.singletonList("NameFormat &6%player_name% was set successfully."), tabList.run(steve, "tb edit setName &6%player_name%"));
		// Values are written to disk with their raw & codes. Translation happens only when shown.
		assertEquals("&9Nine", tabList.stored("headers", "header9"));
		assertEquals("&4Four", tabList.stored("footers", "footer4"));
		assertEquals("&6%player_name%", tabList.stored().get("NameFormat"));

		// The edits reach the running cycle only through this reload, which restarts the timing as
		// on enable.
		assertEquals(Collections.singletonList("\u00A7aConfiguration file successfully reloaded."), tabList.run(steve, "tb reloadconfig"));
		tabList.tick(9);
		String filled = papi ? "Steve" : "%player_name%";
		// Five headers now appear in key order: header1 replaced, header9 added last. The footers
		// are F0, the plain F1 and the new footer4.
		assertCycle(tabList, steve, Arrays.asList("\u00A7aH0", "\u00A7eOne", "\u00A7cH2", "H5 " + filled, "\u00A79Nine"),
				Arrays.asList("F0", "F1", "\u00A74Four"), "\u00A76" + filled);

		assertEquals(Collections.singletonList("Header animation 9 was removed successfully."), tabList.run(steve, "tb edit header removeHeader 9"));
		assertEquals(Collections.singletonList("Footer animation 4 was removed successfully."), tabList.run(steve, "tb edit footer removeFooter 4"));
		// Removing a frame deletes its key from the file, not just its value.
		assertNull(tabList.stored("headers", "header9"));
		assertNull(tabList.stored("footers", "footer4"));
	}

	@ParameterizedTest(name = "{0}, PlaceholderAPI {1}")
	@MethodSource("servers")
	void refusesWhatItShould(String version, boolean papi, @TempDir File folder) throws Exception {
		StandIn tabList = new StandIn(folder, version, papi, CONFIG);
		CraftPlayerBase alex = tabList.join("Alex", false);
		CraftPlayerBase steve = tabList.join("Steve", true);
		// Alex is not an operator, so every tb command he runs gets this refusal.
		List<String> refused = Collections.singletonList("\u00A7cYou do not have permisions.");
		assertEquals(refused, tabList.run(alex, "tb reloadconfig"));
		assertEquals(refused, tabList.run(alex, "tb edit header addHeader 3 x"));
		assertEquals(refused, tabList.run(alex, "tb edit setName x"));
		assertEquals(Collections.singletonList("\u00A7cThis command does not exist."), tabList.run(steve, "tb frobnicate"));
		List<String> usage = Collections.singletonList("/tb reloadconfig | edit header|footer|setName ...");
		assertEquals(usage, tabList.run(steve, "tb"));
		// An index of 51, a frame text of two words and removing footer 0 each get the usage line
		// instead of an edit.
		assertEquals(usage, tabList.run(steve, "tb edit header addHeader 51 x"));
		assertEquals(usage, tabList.run(steve, "tb edit header addHeader 3 two words"));
		assertEquals(usage, tabList.run(steve, "tb edit footer removeFooter 0"));
		// CONFIG has no header3, so any header3 on disk would come from one of the refused
		// commands above.
		assertFalse(tabList.config.exists() && tabList.stored().toString().contains("header3"), "nothing written");
	}
}
