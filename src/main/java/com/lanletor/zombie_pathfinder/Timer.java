/*
 * Checks whether an entity's tick count lands on a multiple of an interval, treating any interval
 * below 1 as 1.
 */
package com.lanletor.zombie_pathfinder;

import net.minecraft.world.entity.Entity;

public class Timer {
    public static boolean IsAtTimeInterval(Entity entity, int timeIntervalTicks)
    {
        return entity.tickCount % Math.max(1, timeIntervalTicks) == 0;
    }
}
