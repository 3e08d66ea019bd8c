// Stand-in for the server API: the static gate to the stand-in Server.
package org.bukkit;

import java.util.List;
import org.bukkit.command.CommandSender;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static List<World> getWorlds() {
        return server.worlds;
    }

    public static World getWorld(String name) {
        for (World world : server.worlds)
            if (world.getName().equals(name))
                return world;
        return null;
    }
}
