/*
 * Completes only the command's first argument: each of toggle, enable and disable that starts with
 * the typed text, with the typed text lowered first; later arguments get an empty list.
 */
package eu.ralvaren.rhphantomcontrol.utilities;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TabComplete implements TabCompleter {

    // Completes the first argument of /phantomcontrol
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            for (String argument : List.of("toggle", "enable", "disable")) {
                // Lowering only the typed text lets "T" give [toggle], and an empty argument
                // matches all three words.
                if (argument.startsWith(args[0].toLowerCase())) {
                    completions.add(argument);
                }
            }
        }
        return completions;
    }
}
