// Stand-in for the server API: a small host, not a game server. It loads the plugin that
// plugin.yml names and runs console lines (README.md); data folder plugins/<name>/ under args[0].
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public File dataFolder;
    public final Map<String, PluginCommand> commands = new HashMap<>();
    final List<World> worlds = List.of(new World("world"), new World("world_nether"));
    final PluginManager pluginManager = new PluginManager();
    CommandSender console;

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Unlike a real server, main runs the plugin's whole life in one pass: onEnable, then console
     * lines until stop or end of input, then onDisable.
     */
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Server server = Bukkit.server = new Server();
        server.console = out::println;
        server.dataFolder = new File(args.length > 0 ? args[0] : ".", "plugins/" + description.get("name"));
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> server.commands.put(name, new PluginCommand(name, command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();

        boolean[] op = {false};
        Player player = new Player() {
            public void sendMessage(String message) {
                out.println("[player] " + message);
            }

            // Every permission check answers with the op flag alone and ignores which permission
            // is asked, whereas Bukkit also weighs each permission's declared default and any
            // attachments.
            public boolean hasPermission(String permission) {
                return op[0];
            }

            public Location getLocation() {
                return new Location();
            }

            public void playSound(Location location, Sound sound, float volume, float pitch) {
                out.println("[player] sound " + sound + " " + volume + " " + pitch);
            }
        };
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            out.println("> " + line);
            String[] words = line.split(" ", -1);
            try {
                if (line.equals("op") || line.equals("deop")) {
                    op[0] = line.equals("op");
                } else if (words[0].equals("spawn")) {
                    World world = Bukkit.getWorld(words[2]);
                    Entity entity = new Entity(EntityType.valueOf(words[1]), world);
                    EntitySpawnEvent event = new EntitySpawnEvent(entity);
                    server.pluginManager.callEvent(event);
                    if (!event.isCancelled())
                        world.entities.add(entity);
                    out.println(words[1] + (event.isCancelled() ? " cancelled" : " spawned") + "; in " + words[2] + ": "
                            + world.getEntities().stream().map(Entity::getType).toList());
                } else {
                    // "/name args" as the player, "name args" as the console, "tab name args" completes
                    boolean tab = words[0].equals("tab");
                    String label = words[tab ? 1 : 0].replaceFirst("^/", "");
                    String[] rest = Arrays.copyOfRange(words, tab ? 2 : 1, words.length);
                    PluginCommand command = server.commands.get(label);
                    CommandSender sender = line.startsWith("/") ? player : server.console;
                    if (command == null)
                        out.println("Unknown command: " + label);
                    else if (tab)
                        out.println(command.completer.onTabComplete(player, command, label, rest));
                    else if (!plugin.onCommand(sender, command, label, rest))
                        sender.sendMessage(command.usage.replace("<command>", label));
                }
            } catch (Exception e) {
                out.println(e);
            }
        }
        plugin.onDisable();
    }
}
