// Stand-in for the server API: the base of a plugin, with its config.yml and its commands.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private final File file = new File(getServer().dataFolder, "config.yml");
    private FileConfiguration config;

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return getServer().commands.get(name);
    }

    // read on first use, so already while the plugin is being created
    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    public void reloadConfig() {
        // A read error or bad YAML throws here, unlike Bukkit, whose reloadConfig logs the load
        // failure and goes on.
        try {
            Yaml yaml = new Yaml();
            Object values = file.exists() ? yaml.load(Files.readString(file.toPath())) : null;
            config = new FileConfiguration(values, yaml.load(getClass().getResourceAsStream("/config.yml")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (!file.exists())
            try {
                file.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
