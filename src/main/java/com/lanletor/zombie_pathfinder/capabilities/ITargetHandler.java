/*
 * Contract for reading and replacing a stored block position target.
 */
package com.lanletor.zombie_pathfinder.capabilities;

import net.minecraft.core.BlockPos;

public interface ITargetHandler {
    void setTarget(BlockPos pos);
    BlockPos getTarget();
}
