// Stand-in for the server API: the entity types in use.
package org.bukkit.entity;

public enum EntityType {
    PHANTOM, ZOMBIE
}
