/*
 * Keeps one remembered block position as a NeoForge data attachment that is saved with the entity
 * holding it. The attachment type is built from the no-argument constructor, so each new
 * attachment starts with no position, and register must be given the mod event bus for TARGET_DATA
 * to be registered. The position is saved as three integer keys, written only when one is set and
 * read back only when the x key is there.
 */
package com.lanletor.zombie_pathfinder.capabilities;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ZombieTargetData implements ITargetHandler, INBTSerializable<CompoundTag> {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "zombie_pathfinder");

    /**
     * The same ID must be kept, since it keys this data in each zombie's save.
     */
    public static final Supplier<AttachmentType<ZombieTargetData>> TARGET_DATA = ATTACHMENT_TYPES.register(
            "target_handler", () -> AttachmentType.serializable(ZombieTargetData::new).build());

    public static void register(IEventBus modBus) {
        ATTACHMENT_TYPES.register(modBus);
    }

    private BlockPos target = null;

    @Override
    public void setTarget(BlockPos pos) {
        this.target = pos;
    }

    @Override
    public BlockPos getTarget() {
        return target;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();
        if (target != null) {
            nbt.putInt("tx", target.getX());
            nbt.putInt("ty", target.getY());
            nbt.putInt("tz", target.getZ());
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        // An empty tag leaves the current position as it was instead of clearing it.
        if (nbt.contains("tx")) {
            target = new BlockPos(nbt.getInt("tx"), nbt.getInt("ty"), nbt.getInt("tz"));
        }
    }
}
