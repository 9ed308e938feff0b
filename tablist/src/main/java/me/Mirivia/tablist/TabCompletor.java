/*
 * Picks a fixed word list from how many arguments are typed and what the earlier ones are, then
 * keeps only the words whose lowercase form starts with the lowercase last argument.
 */
package me.Mirivia.tablist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Offers, at each position of the tb command, the words that the managers' onCommand understands,
 * narrowed to those that start with the word being typed.
 */
public class TabCompletor implements TabCompleter {

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		// With four or more arguments, or an unmatched earlier word, this stays empty and an empty
		// list is returned.
		List<String> words = Collections.emptyList();
		if (args.length == 1) {
			words = Arrays.asList("reloadconfig", "edit");
		} else if (args.length == 2 && args[0].equalsIgnoreCase("edit")) {
			words = Arrays.asList("header", "footer", "setName");
		} else if (args.length == 3 && args[0].equalsIgnoreCase("edit") && args[1].equalsIgnoreCase("header")) {
			words = Arrays.asList("addHeader", "setHeader", "removeHeader");
		} else if (args.length == 3 && args[0].equalsIgnoreCase("edit") && args[1].equalsIgnoreCase("footer")) {
			words = Arrays.asList("addFooter", "setFooter", "removeFooter");
		}
		List<String> offered = new ArrayList<>();
		for (String word : words) {
			// Words are only present when at least one argument exists, so the index is never
			// negative. Typing "SETn" still offers "setName".
			if (word.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
				offered.add(word);
			}
		}
		return offered;
	}
}
