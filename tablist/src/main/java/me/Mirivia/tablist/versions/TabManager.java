/*
 * Declares a Bukkit command-executor contract that also requires a parameterless showTab
 * operation.
 */
package me.Mirivia.tablist.versions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public interface TabManager extends CommandExecutor {

    void showTab();

    /**
     * Same signature as CommandExecutor's method; returning false makes Bukkit show the command's
     * usage.
     */
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

}
