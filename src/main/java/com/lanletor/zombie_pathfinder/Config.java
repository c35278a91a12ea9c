/*
 * Builds the mod's common config spec with one shared builder. The digging and building sections
 * are each pushed and popped around their values. SPEC is built only after every value has been
 * defined.
 */
package com.lanletor.zombie_pathfinder;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC;

    // 挖掘配置
    public static final ModConfigSpec.BooleanValue ALLOW_DIGGING;
    /**
     * Bounded to 0.1 through 10.0, default 2.0.
     */
    public static ModConfigSpec.DoubleValue DIG_SPEED_MODIFIER;

    // 建造配置
    public static final ModConfigSpec.BooleanValue ALLOW_BUILDING;
    /**
     * Used by the tick handler as the divisor for the zombie's tick count. The range is 1 to 100,
     * and the default 8 means a build attempt is made once every 8 ticks.
     */
    public static ModConfigSpec.IntValue BUILD_INTERVAL;

    static {
        BUILDER.push("Zombie Digging Settings");
        
        ALLOW_DIGGING = BUILDER
                .comment("Zombies break blocks to reach targets. (Requires Vanilla mobGriefing=true)")
                .define("enable_digging", true);

        DIG_SPEED_MODIFIER = BUILDER
                .comment("Speed multiplier for zombies digging with bare hands.")
                .defineInRange("dig_speed_modifier", 2.0, 0.1, 10.0);

        BUILDER.pop();

        BUILDER.push("Zombie Building Settings");
        
        ALLOW_BUILDING = BUILDER
                .comment("Zombies place blocks to climb or bridge.")
                .define("enable_building", true);

        BUILD_INTERVAL = BUILDER
                .comment("Interval in ticks between placing blocks (Higher value = slower building).")
                .defineInRange("build_interval", 8, 1, 100);

        BUILDER.pop();

        // Must come last: a value defined after build() would not be part of SPEC, which the mod
        // constructor registers.
        SPEC = BUILDER.build();
    }
}
