// Stand-in for the host's SoundType: the sound a block makes when placed.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType EMPTY = new SoundType("intentionally_empty");
    public static final SoundType STONE = new SoundType("block.stone.place");
    public static final SoundType GRAVEL = new SoundType("block.gravel.place");
    public static final SoundType GLASS = new SoundType("block.glass.place");
    public static final SoundType GRASS = new SoundType("block.grass.place");

    /**
     * Only the place sound is kept; the game's types also have break, step, hit and fall sounds.
     */
    private final SoundEvent placeSound;

    private SoundType(String placeSound) {
        this.placeSound = new SoundEvent(ResourceLocation.withDefaultNamespace(placeSound));
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
