// Stand-in for the host's Mob: a target, a navigation and the no-AI flag.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    private boolean noAi;

    protected Mob(Level level) {
        super(level);
    }

    public LivingEntity getTarget() {
        return target;
    }

    /**
     * Stores the target as given; NeoForge's Mob first posts a change-target event.
     */
    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public boolean isNoAi() {
        return noAi;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }
}
