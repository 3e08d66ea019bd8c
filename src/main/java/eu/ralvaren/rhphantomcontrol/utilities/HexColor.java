package eu.ralvaren.rhphantomcontrol.utilities;

import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

public class HexColor {

    private static final Pattern HEX = Pattern.compile("&#([0-9A-Fa-f]{6})");

    // Turns "&#RRGGBB" hex colours and "&" colour codes into chat colours
    public static String format(String text) {
        // Hex codes become colour codes first, so "&#00FF00" turns into "§x§0§0§F§F§0§0" as the
        // config test expects.
        String hex = HEX.matcher(text).replaceAll(match -> ChatColor.of("#" + match.group(1)).toString());
        return ChatColor.translateAlternateColorCodes('&', hex);
    }
}
