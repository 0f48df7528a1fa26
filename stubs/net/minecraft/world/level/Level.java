package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Stand-in for Minecraft 1.20.1, written for this project: a level holding its entities. */
public class Level {
    public final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.m_20191_().intersects(box)).toList();
    }

    /** The nearest player closer than distance, or null. */
    public Player m_45930_(Entity from, double distance) {
        // A negative distance still limits the search here by its square, where Minecraft takes a
        // negative distance as no limit.
        return entities.stream().filter(e -> e instanceof Player && e.m_20280_(from) < distance * distance)
                .map(Player.class::cast).min(Comparator.comparingDouble(p -> p.m_20280_(from))).orElse(null);
    }
}
