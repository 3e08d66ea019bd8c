// Stand-in for the server API: a world and the entities in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Entity;

public class World {
    private final String name;
    public final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // a copy, as purge removes while it loops
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }
}
