// Stand-in for the server API: chat colours, printed as their section-sign codes.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), BLUE('9'), DARK_GRAY('8'), GRAY('7'), GREEN('a'), RED('c'), BOLD('l'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
