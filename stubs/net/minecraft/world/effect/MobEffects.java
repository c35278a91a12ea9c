// Stand-in for the host's MobEffects: the effects that change digging speed.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> DIG_SPEED = new Holder.Reference<>(new MobEffect());
    public static final Holder<MobEffect> DIG_SLOWDOWN = new Holder.Reference<>(new MobEffect());
}
