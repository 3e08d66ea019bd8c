// Stand-in for the server API: a command that plugin.yml declares, with its usage line.
package org.bukkit.command;

public class PluginCommand extends Command {
    public final String usage;
    public TabCompleter completer;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }
}
