// Stand-in for the host's PathNavigation: it keeps the goal and finds no path.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class PathNavigation {
    private Entity targetEntity;
    private BlockPos targetPos;

    /**
     * Always true, and the goal stays until stop; the game returns false when no path is found.
     */
    public boolean moveTo(Entity entity, double speed) {
        targetEntity = entity;
        targetPos = null;
        return true;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        targetEntity = null;
        targetPos = BlockPos.containing(x, y, z);
        return true;
    }

    public void stop() {
        targetEntity = null;
        targetPos = null;
    }

    public boolean isDone() {
        return targetEntity == null && targetPos == null;
    }

    public BlockPos getTargetPos() {
        return targetEntity != null ? targetEntity.blockPosition() : targetPos;
    }
}
