/*
 * Defines the capability handle for ITargetHandler and a serializable provider that owns one
 * ZombieTargetData per attached object. The provider returns that data only when asked for this
 * capability, and passes NBT saving and loading straight to it. The capability must be registered
 * through onRegisterCapabilities before lookups on it can succeed.
 */
package com.lanletor.zombie_pathfinder.capabilities;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;

public class CapabilityTargetHandler {
    /**
     * The anonymous CapabilityToken lets CapabilityManager resolve the capability from its generic
     * type.
     */
    public static final Capability<ITargetHandler> TARGET_HANDLER_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() { });

    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(ITargetHandler.class);
    }

    public static class Provider implements ICapabilitySerializable<CompoundTag> {
        private final ZombieTargetData instance = new ZombieTargetData();
        /**
         * Built once, so every successful getCapability call hands out the same wrapped instance
         * until invalidate is called.
         */
        private final LazyOptional<ITargetHandler> lazyOptional = LazyOptional.of(() -> instance);

        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            // Identity comparison against the shared handle; any other capability gets an empty
            // optional.
            if (cap == TARGET_HANDLER_CAPABILITY) {
                return lazyOptional.cast();
            }
            return LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return instance.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            instance.deserializeNBT(nbt);
        }

        /**
         * Empties every LazyOptional already handed out, so callers holding one stop reaching the
         * data.
         */
        public void invalidate() {
            lazyOptional.invalidate();
        }
    }
}
