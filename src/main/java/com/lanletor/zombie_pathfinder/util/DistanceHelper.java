/*
 * Measures straight-line distance from an entity to a point and finds the nearest player in its
 * level who is neither a spectator nor in creative. Players are checked in shuffled order, so ties
 * can go either way from call to call. Null is returned when no player qualifies.
 */
package com.lanletor.zombie_pathfinder.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DistanceHelper {

    public static double getDistance(LivingEntity entity, double x, double y, double z) {
        double dx = entity.getX() - x;
        double dy = entity.getY() - y;
        double dz = entity.getZ() - z;
        // The square root is taken in float, so the result has float precision.
        return Mth.sqrt((float)(dx * dx + dy * dy + dz * dz));
    }

    public static Player getClosestPlayer(LivingEntity entity) {
        Level world = entity.level();
        Player closestPlayer = null;
        // -1 marks that no candidate has been seen yet; real distances are never negative.
        double minDistance = -1;

        // Shuffling a copy leaves the level's own player list in order.
        List<? extends Player> players = new ArrayList<>(world.players());
        Collections.shuffle(players);

        for (Player player : players) {
            if (!player.isSpectator() && !player.isCreative()) {
                double dist = getDistance(entity, player.getX(), player.getY(), player.getZ());
                // Strict less-than keeps the first player found among equal distances, and the
                // shuffle makes that pick random.
                if (minDistance == -1 || dist < minDistance) {
                    minDistance = dist;
                    closestPlayer = player;
                }
            }
        }
        return closestPlayer;
    }
}
