// Stand-in for the server API: a player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    boolean hasPermission(String permission);

    Location getLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);
}
