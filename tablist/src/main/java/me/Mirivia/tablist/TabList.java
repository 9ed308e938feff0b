/*
 * Starts the plugin. On enable it records whether PlaceholderAPI is loaded and reads the server
 * implementation package to choose a tab manager for that version. When PlaceholderAPI is present
 * it picks the PlaceholderAPI-aware manager. It then logs a start banner, or disables itself when
 * no manager matches. The chosen manager builds the tab from the config and becomes the executor
 * of the tb command, with TabCompletor supplying completions. Afterwards the configversion key is
 * compared with the plugin version and rewritten, with missing defaults copied in, when the two
 * differ.
 */
package me.Mirivia.tablist;

import me.Mirivia.tablist.versions.PAPITabManager1_10_R1;
import me.Mirivia.tablist.versions.PAPITabManager1_11_R1;
import me.Mirivia.tablist.versions.PAPITabManager1_12_R1;
import me.Mirivia.tablist.versions.PAPITabManager1_13_R1;
import me.Mirivia.tablist.versions.PAPITabManager1_13_R2;
import me.Mirivia.tablist.versions.PAPITabManager1_14_R1;
import me.Mirivia.tablist.versions.PAPITabManager1_15_R1;
import me.Mirivia.tablist.versions.PAPITabManager1_16_R1;
import me.Mirivia.tablist.versions.PAPITabManager1_16_R2;
import me.Mirivia.tablist.versions.PAPITabManager1_16_R3;
import me.Mirivia.tablist.versions.PAPITabManager1_8_R1;
import me.Mirivia.tablist.versions.PAPITabManager1_8_R2;
import me.Mirivia.tablist.versions.PAPITabManager1_8_R3;
import me.Mirivia.tablist.versions.PAPITabManager1_9_R1;
import me.Mirivia.tablist.versions.PAPITabManager1_9_R2;
import me.Mirivia.tablist.versions.TabManager;
import me.Mirivia.tablist.versions.TabManager1_10_R1;
import me.Mirivia.tablist.versions.TabManager1_11_R1;
import me.Mirivia.tablist.versions.TabManager1_12_R1;
import me.Mirivia.tablist.versions.TabManager1_13_R1;
import me.Mirivia.tablist.versions.TabManager1_13_R2;
import me.Mirivia.tablist.versions.TabManager1_14_R1;
import me.Mirivia.tablist.versions.TabManager1_15_R1;
import me.Mirivia.tablist.versions.TabManager1_16_R1;
import me.Mirivia.tablist.versions.TabManager1_16_R2;
import me.Mirivia.tablist.versions.TabManager1_16_R3;
import me.Mirivia.tablist.versions.TabManager1_8_R1;
import me.Mirivia.tablist.versions.TabManager1_8_R2;
import me.Mirivia.tablist.versions.TabManager1_8_R3;
import me.Mirivia.tablist.versions.TabManager1_9_R1;
import me.Mirivia.tablist.versions.TabManager1_9_R2;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It owns the selected manager and the version and PlaceholderAPI flags that
 * setupManager reads and fills.
 */
public class TabList extends JavaPlugin implements Listener, CommandExecutor {
	
	/**
	 * Manager for the detected server version. It stays null when setupManager finds no match, and
	 * that null is how that method reports failure.
	 */
	public TabManager tab;
	/**
	 * Fourth dot-separated segment of the server class package, such as v1_16_R3. It holds N/A
	 * only until that lookup succeeds.
	 */
	public String sversion;
	/**
	 * True when a plugin named PlaceholderAPI is loaded at enable time. It is set before
	 * setupManager, which uses it to choose the PAPITabManager variant.
	 */
	public boolean papi;

    /**
     * Assigned as the first step of onEnable, so it is null before the plugin is enabled.
     */
    public static TabList instance;
	
	/**
	 * Coloured banner logged for v1_12_R1 through v1_16_R3 when the SpigotConfig class is found.
	 * The & codes are turned into Minecraft colour codes, and the plugin version is built in when
	 * the object is constructed.
	 */
	public String startformat = ChatColor.translateAlternateColorCodes('&', "&6\n"
	+"  \u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n"
	+"  &6|       &3Animated &bTab&2List      &6|\n"
	+"  &6|        &5by &1ExampleDev        &6|\n"
	+"  &6|         &5Verze:&1 "+getDescription().getVersion()+"          &6|&6\n"
	+"  \u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
	/**
	 * Plain banner with the same layout, logged for those versions when SpigotConfig cannot be
	 * loaded.
	 */
	public String start = "\n" +
	"  -------------------------------\n"
	+"  |       Animated TabList      |\n"
	+"  |        by ExampleDev        |\n"
	+"  |         Verze: "+getDescription().getVersion()+"          |\n"
	+"  -------------------------------";
	
    @SuppressWarnings("static-access")
	public void onEnable() {
    	instance = this;
    	// This must run before setupManager, because the manager class chosen there depends on
    	// this flag.
    	if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null){
    	     papi = false;
    	} else {
    	     papi = true;
    	}
		// On an unknown or unreadable version the plugin disables itself and returns before
		// touching the command or the config.
		if (!setupManager()) {
			getLogger().severe("Unsupported version.");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
	    	// The manager reads headers, footers, name format and tick settings and starts the
	    	// display. Because the same object is the command executor, reloadconfig rebuilds
	    	// through it later.
	    	tab.showTab();
	    	getCommand("tb").setExecutor(tab);
	    	getCommand("tb").setTabCompleter(new TabCompletor());
	    	// A config lacking configversion gets 1.1 as a default and is saved, so the getString
	    	// calls below find a value.
	    	if (!getConfig().contains("configversion")) {
	    		getConfig().addDefault("configversion", "1.1");
	    		getConfig().options().copyDefaults(true);
	    		saveConfig();
	    	}
	    	// Example: a stored 1.1 with plugin version 1.3 makes bcv false. The key then becomes
	    	// 1.3, configversion receives 1.1, and the file is saved.
	    	boolean bcv = getConfig().getString("configversion").equals(getDescription().getVersion());
	        String cv = getConfig().getString("configversion");
	        if (bcv == false) {
	        	getConfig().set("configversion", getDescription().getVersion());
	        	configversion(cv);
	    		saveConfig();
	        }
    }
    
    /**
     * Takes the version string that was stored before this start. The new version has already been
     * written to the config; the saveConfig() that follows also writes the default keys it lacks.
     */
    private void configversion(String cversion) {
    	getConfig().options().copyDefaults(true);
    }

	public void onDisable() {
    	
    }
	    
	/**
	 * Returns true only when a manager was created. Each if compares sversion against a distinct
	 * string, so at most one branch assigns tab.
	 */
	private boolean setupManager() {
		sversion = "N/A";
		// A package name with fewer than four segments throws here and ends setup with false.
		try {
			// NMS package name, e.g. org.bukkit.craftbukkit.v1_16_R3
    		sversion = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    	} catch (ArrayIndexOutOfBoundsException e) {
    		return false;
    	}
		// The branches from v1_16_R3 down to v1_12_R1 share one shape: a PAPI or plain manager,
		// then a banner chosen by whether SpigotConfig can be loaded.
		if (sversion.equals("v1_16_R3")) {
			if (papi) {
				tab = new PAPITabManager1_16_R3(this);
			} else {
				tab = new TabManager1_16_R3(this);
			}
			try {
			      // Class.forName succeeds only where the SpigotConfig class exists; otherwise the
			      // uncoloured banner is logged.
			      Class.forName("org.spigotmc.SpigotConfig");
			      Bukkit.getServer().getLogger().info(startformat);
			    }
			    catch (ClassNotFoundException e) {
			      Bukkit.getServer().getLogger().info(start);
			    }
		}
		if (sversion.equals("v1_16_R2")) {
			if (papi) {
				tab = new PAPITabManager1_16_R2(this);
			} else {
				tab = new TabManager1_16_R2(this);
			}
			try {
			      Class.forName("org.spigotmc.SpigotConfig");
			      Bukkit.getServer().getLogger().info(startformat);
			    }
			    catch (ClassNotFoundException e) {
			      Bukkit.getServer().getLogger().info(start);
			    }
		}
		if (sversion.equals("v1_16_R1")) {
			if (papi) {
				tab = new PAPITabManager1_16_R1(this);
			} else {
				tab = new TabManager1_16_R1(this);
			}
			try {
			      Class.forName("org.spigotmc.SpigotConfig");
			      Bukkit.getServer().getLogger().info(startformat);
			    }
			    catch (ClassNotFoundException e) {
			      Bukkit.getServer().getLogger().info(start);
			    }
		}
		if (sversion.equals("v1_15_R1")) {
			if (papi) {
				tab = new PAPITabManager1_15_R1(this);
			} else {
				tab = new TabManager1_15_R1(this);
			}
			try {
			      Class.forName("org.spigotmc.SpigotConfig");
			      Bukkit.getServer().getLogger().info(startformat);
			    }
			    catch (ClassNotFoundException e) {
			      Bukkit.getServer().getLogger().info(start);
			    }
		}
		if (sversion.equals("v1_14_R1")) {
			if (papi) {
				tab = new PAPITabManager1_14_R1(this);
			} else {
				tab = new TabManager1_14_R1(this);
			}
			try {
			      Class.forName("org.spigotmc.SpigotConfig");
			      Bukkit.getServer().getLogger().info(startformat);
			    }
			    catch (ClassNotFoundException e) {
			      Bukkit.getServer().getLogger().info(start);
			    }
		}
		if (sversion.equals("v1_13_R2")) {
			if (papi) {
				tab = new PAPITabManager1_13_R2(this);
			} else {
				tab = new TabManager1_13_R2(this);
			}
			try {
			      Class.forName("org.spigotmc.SpigotConfig");
			      Bukkit.getServer().getLogger().info(startformat);
			    }
			    catch (ClassNotFoundException e) {
			      Bukkit.getServer().getLogger().info(start);
			    }
		}
		if (sversion.equals("v1_13_R1")) {
			if (papi) {
				tab = new PAPITabManager1_13_R1(this);
			} else {
				tab = new TabManager1_13_R1(this);
			}
			try {
			      Class.forName("org.spigotmc.SpigotConfig");
			      Bukkit.getServer().getLogger().info(startformat);
			    }
			    catch (ClassNotFoundException e) {
			      Bukkit.getServer().getLogger().info(start);
			    }
		}
		if (sversion.equals("v1_12_R1")) {
			if (papi) {
				tab = new PAPITabManager1_12_R1(this);
			} else {
				tab = new TabManager1_12_R1(this);
			}
			try {
			      Class.forName("org.spigotmc.SpigotConfig");
			      Bukkit.getServer().getLogger().info(startformat);
			    }
			    catch (ClassNotFoundException e) {
			      Bukkit.getServer().getLogger().info(start);
			    }
		}
		if (sversion.equals("v1_11_R1")) {
			if (papi) {
				tab = new PAPITabManager1_11_R1(this);
			} else {
				tab = new TabManager1_11_R1(this);
			}
						  // From v1_11_R1 down to v1_8_R1 no SpigotConfig check is made, and a
						  // fixed plain banner with its own title line is logged.
						  Bukkit.getServer().getLogger().info("\n" +
		      "  -------------------------------\n"
		      +"  |      Animovany TabList      |\n"
		      +"  |        by ExampleDev        |\n"
		      +"  |         Verze: "+getDescription().getVersion()+"          |\n"
		      +"  -------------------------------");
		}
		if (sversion.equals("v1_10_R1")) {
			if (papi) {
				tab = new PAPITabManager1_10_R1(this);
			} else {
				tab = new TabManager1_10_R1(this);
			}
			 Bukkit.getServer().getLogger().info("\n" +
		      "  -------------------------------\n"
		      +"  |      Animovany TabList      |\n"
		      +"  |        by ExampleDev        |\n"
		      +"  |         Verze: "+getDescription().getVersion()+"          |\n"
		      +"  -------------------------------");
		}
		if (sversion.equals("v1_9_R2")) {
			if (papi) {
				tab = new PAPITabManager1_9_R2(this);
			} else {
				tab = new TabManager1_9_R2(this);
			}
			 Bukkit.getServer().getLogger().info("\n" +
		      "  -------------------------------\n"
		      +"  |      Animovany TabList      |\n"
		      +"  |        by ExampleDev        |\n"
		      +"  |         Verze: "+getDescription().getVersion()+"          |\n"
		      +"  -------------------------------");
		}
		if (sversion.equals("v1_9_R1")) {
			if (papi) {
				tab = new PAPITabManager1_9_R1(this);
			} else {
				tab = new TabManager1_9_R1(this);
			}
			 Bukkit.getServer().getLogger().info("\n" +
		      "  -------------------------------\n"
		      +"  |      Animovany TabList      |\n"
		      +"  |        by ExampleDev        |\n"
		      +"  |         Verze: "+getDescription().getVersion()+"          |\n"
		      +"  -------------------------------");
		}
		if (sversion.equals("v1_8_R3")) {
			if (papi) {
				tab = new PAPITabManager1_8_R3(this);
			} else {
				tab = new TabManager1_8_R3(this);
			}
			 Bukkit.getServer().getLogger().info("\n" +
		      "  -------------------------------\n"
		      +"  |      Animovany TabList      |\n"
		      +"  |        by ExampleDev        |\n"
		      +"  |         Verze: "+getDescription().getVersion()+"          |\n"
		      +"  -------------------------------");
		}
		if (sversion.equals("v1_8_R2")) {
			if (papi) {
				tab = new PAPITabManager1_8_R2(this);
			} else {
				tab = new TabManager1_8_R2(this);
			}
			 Bukkit.getServer().getLogger().info("\n" +
		      "  -------------------------------\n"
		      +"  |      Animovany TabList      |\n"
		      +"  |        by ExampleDev        |\n"
		      +"  |         Verze: "+getDescription().getVersion()+"          |\n"
		      +"  -------------------------------");
		}
		if (sversion.equals("v1_8_R1")) {
			if (papi) {
				tab = new PAPITabManager1_8_R1(this);
			} else {
				tab = new TabManager1_8_R1(this);
			}
			 Bukkit.getServer().getLogger().info("\n" +
		      "  -------------------------------\n"
		      +"  |      Animovany TabList      |\n"
		      +"  |        by ExampleDev        |\n"
		      +"  |         Verze: "+getDescription().getVersion()+"          |\n"
		      +"  -------------------------------");
		}
		// tab is still null when no branch matched, for example with a sversion of v1_17_R1.
		if (tab != null) {
			return true;
		}
		return false;
    }

	/**
	 * Returns the plugin stored by onEnable, or null if called before that.
	 */
	public static TabList getInstance() {
		return instance;
	}
}
