// Stand-in for the server API: the sounds in use.
package org.bukkit;

public enum Sound {
    BLOCK_LAVA_POP, BLOCK_NOTE_BLOCK_BIT, ENTITY_ITEM_FRAME_REMOVE_ITEM
}
