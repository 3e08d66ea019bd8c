/*
 * Controls whether phantoms may spawn on the server, through a Bukkit plugin with a
 * /phantomcontrol command. While the object is built, it reads the spawn switch, the sound switch
 * and the player messages from the plugin configuration. onEnable then registers this object as
 * the spawn listener, attaches the tab completer and writes the default config. The command
 * handler changes the shared in-memory spawning flag, and the spawn listener checks that flag on
 * each spawn; turning spawning off also removes phantoms that already exist.
 */
package eu.ralvaren.rhphantomcontrol.main;

import eu.ralvaren.rhphantomcontrol.utilities.HexColor;
import eu.ralvaren.rhphantomcontrol.utilities.TabComplete;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Assigned only in onEnable, so get() returns null before the plugin is enabled.
     */
    private static Main instance;

    // Define variables
    public static String shortVersion = "1.18_R2";
    /**
     * Console prefix with fixed colours, used by log and the status lines; player messages use the
     * configurable messages.prefix instead.
     */
    public static String pluginName = ChatColor.DARK_GRAY + "[" + ChatColor.BLUE + ChatColor.BOLD + "RHPhantomControl" + ChatColor.DARK_GRAY + "]" + ChatColor.RESET + " ";
    // Define Variables
    public static final String PREFIX = pluginName;
    FileConfiguration config;
    /**
     * Live switch checked on each spawn; commands change it but never write it back to the config,
     * so a restart starts again from enable-phantom-spawning.
     */
    boolean spawning;
    /**
     * Field initializers run before the constructor body and before onEnable, so each message is
     * read once from the config as loaded at construction. The reload in onEnable does not refresh
     * them. Each key must resolve to a string because replace is called on it, and every %prefix%
     * in it becomes this value.
     */
    String prefix = getConfig().getString("messages.prefix");
    String disabled = getConfig().getString("messages.phantom-spawn-disabled").replace("%prefix%", prefix);
    String enabled = getConfig().getString("messages.phantom-spawn-enabled").replace("%prefix%", prefix);
    String noperm = getConfig().getString("messages.no-permission-msg").replace("%prefix%", prefix);
    String noplayer = getConfig().getString("messages.sender-is-no-player").replace("%prefix%", prefix);
    String wrong = getConfig().getString("messages.wrong-argument").replace("%prefix%", prefix);
    String none = getConfig().getString("messages.no-matching-argument").replace("%prefix%", prefix);
    /**
     * Boxed flag that is unboxed in each if(sounds) check before command feedback sounds.
     */
    Boolean sounds = getConfig().getBoolean("use-command-sounds");

    public Main(){
        config = this.getConfig();
        spawning = config.getBoolean("enable-phantom-spawning");
    }

    @Override
    public void onEnable() {

        instance = this;
        // Without this registration the spawn handler below would never be called.
        getServer().getPluginManager().registerEvents(this, this);
        // The command must be declared in plugin.yml; otherwise getCommand yields nothing to
        // attach the completer to.
        this.getCommand("phantomcontrol").setTabCompleter(new TabComplete());
        // Writes the bundled config.yml only when none exists yet, then rereads the file; this
        // comes after the fields above were already filled.
        this.saveDefaultConfig();
        this.reloadConfig();

        // Status-Nachrichten
        Bukkit.getConsoleSender().sendMessage(pluginName + ChatColor.GRAY + "The plugin has been " + ChatColor.GREEN + ChatColor.BOLD + "loaded" + ChatColor.GRAY + "!");
        Bukkit.getConsoleSender().sendMessage(pluginName + ChatColor.GRAY + "You are using version " + ChatColor.GREEN + shortVersion + ChatColor.GRAY + " /w " + ChatColor.RED + "\uD83D\uDC95 " + ChatColor.GRAY + "by " + ChatColor.AQUA + "ExampleDev");
        Bukkit.getConsoleSender().sendMessage(pluginName + ChatColor.DARK_GRAY + "Info:");
        Bukkit.getConsoleSender().sendMessage(pluginName + ChatColor.DARK_GRAY + "If you want your server be presented on the plugin page, then please contact me! :)");

    }

    @EventHandler
    public void EntitySpawnEvent(EntitySpawnEvent event) {

        // Only phantoms are affected, and a spawn is cancelled only while the flag is false.
        if (event.getEntityType().equals(EntityType.PHANTOM)) {
            if (spawning == false) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Cancelling spawns stops only new phantoms, so this removes every phantom currently loaded in
     * every world.
     */
    public void purge() {
        for (World w : Bukkit.getWorlds())
            for (final Entity e : w.getEntities()) {
                if (e.getType().equals(EntityType.PHANTOM)) {
                    e.remove();
                }
            }
    }

    private void sendUsage(Player player) {

        // Each configured line is colour-formatted and sent separately; an empty or absent list
        // sends nothing.
        List<String> usageMessage = this.getConfig().getStringList("messages.phantomcontrol.usage");

        if (!usageMessage.isEmpty()) {
            usageMessage.forEach(message -> player.sendMessage(HexColor.format(message)));
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args){

        // Sounds and locations need a Player, so other senders only get the message and a false
        // result.
        if(!(sender instanceof Player)){
            sender.sendMessage(HexColor.format(noplayer));
            return false;
        }

        Player p = (Player) sender;

        // Any other command name falls through to return false.
        if(command.getName().equalsIgnoreCase("phantomcontrol")){

            if(p.hasPermission("RHPhantomControl.use")){

                // Check arguments
                if(args.length >= 1) {
                    if (args[0].equalsIgnoreCase("toggle")) {
                        // Flips the current state: when the flag is false, the player gets the
                        // enabled message and the flag becomes true; otherwise it becomes false
                        // and existing phantoms are purged.
                        if (!spawning) {
                            log(ChatColor.GREEN + "Phantoms enabled");
                            // Send Message
                            p.sendMessage(HexColor.format(enabled));
                            // Message sound (allow)
                            if(sounds){
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 0.6f);
                            }
                            spawning = true;
                        } else {
                            log(ChatColor.RED + "Phantoms disabled");
                            // Send Message
                            p.sendMessage(HexColor.format(disabled));
                            // Message sound (deny)
                            if(sounds){
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 0.6f);
                            }
                            spawning = false;
                            // Runs after the flag is cleared, so phantoms that spawn afterwards
                            // are also blocked.
                            purge();
                        }
                        return true;
                    }
                    else if (args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("off") || args[0].equalsIgnoreCase("aus") || args[0].equalsIgnoreCase("no") || args[0].equalsIgnoreCase("deny")) {
                        log(ChatColor.RED + "Phantoms disabled");
                        // Send Message
                        p.sendMessage(HexColor.format(disabled));
                        // Message sound (deny)
                        if(sounds){
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 0.6f);
                        }
                        spawning = false;
                        purge();
                        return true;
                    }
                    else if(args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("an") || args[0].equalsIgnoreCase("yes") || args[0].equalsIgnoreCase("allow")){
                        log(ChatColor.GREEN + "Phantoms enabled");
                        // Send Message
                        p.sendMessage(HexColor.format(enabled));
                        // Sound message (allow)
                        if(sounds){
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 0.6f);
                        }
                        spawning = true;
                        return true;
                    }
                    else {
                        // Message - wrong argument
                        p.sendMessage(HexColor.format(wrong));
                        // Unknown first word: error text, usage lines and three sounds, then
                        // control reaches return false.
                        sendUsage(p);
                        // Sound message (deny)
                        if(sounds){
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 0.6f);
                            p.playSound(p.getLocation(), Sound.BLOCK_LAVA_POP, 3, 1);
                            p.playSound(p.getLocation(), Sound.ENTITY_ITEM_FRAME_REMOVE_ITEM, 3, 0.3f);
                        }
                    }
                }
                else {
                    // Runs when no argument was given at all.
                    p.sendMessage(HexColor.format(none));
                    sendUsage(p);
                    // Sound message (deny)
                    if(sounds){
                        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 0.6f);
                        p.playSound(p.getLocation(), Sound.BLOCK_LAVA_POP, 3, 1);
                        p.playSound(p.getLocation(), Sound.ENTITY_ITEM_FRAME_REMOVE_ITEM, 3, 0.3f);
                    }
                }
            }
            else {
                // Players without RHPhantomControl.use get only this message and sounds.
                p.sendMessage(HexColor.format(noperm));
                // Sound message (deny)
                if(sounds){
                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BIT, 1, 0.6f);
                    p.playSound(p.getLocation(), Sound.BLOCK_LAVA_POP, 3, 1);
                    p.playSound(p.getLocation(), Sound.ENTITY_ITEM_FRAME_REMOVE_ITEM, 3, 0.3f);
                }
            }
        }
        // Reached by every path that does not return true, including wrong input and missing
        // permission; Bukkit may then also show the plugin.yml usage.
        return false;
    }

    // Send log messages to console
    public static void log(String text){
        // Static, so other classes can write to the console without an instance.
        Bukkit.getConsoleSender().sendMessage(pluginName + text);
    }

    @Override
    public void onDisable() {

        // Only prints a status line; the spawning flag is not saved anywhere.
        Bukkit.getConsoleSender().sendMessage(pluginName + ChatColor.GRAY + "The plugin has been " + ChatColor.RED + ChatColor.BOLD + "unloaded" + ChatColor.GRAY + "!");
    }

    /**
     * Gives other classes access to the enabled plugin object; returns null before onEnable has
     * run.
     */
    public static Main get() {
        return instance;
    }
}
