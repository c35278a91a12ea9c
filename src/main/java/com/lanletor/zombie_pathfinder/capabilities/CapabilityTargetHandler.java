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
    public static final Capability<ITargetHandler> TARGET_HANDLER_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() { });

    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(ITargetHandler.class);
    }

    /**
     * Holds one nullable block position; null means no target has been set.
     */
    public static class TargetHandlerImpl implements ITargetHandler {
        private BlockPos target = null;

        @Override
        public void setTarget(BlockPos pos) {
            this.target = pos;
        }

        @Override
        public BlockPos getTarget() {
            return target;
        }

        public CompoundTag serializeNBT() {
            CompoundTag nbt = new CompoundTag();
            // A null target writes no keys, so an unset target saves as an empty tag.
            if (target != null) {
                nbt.m_128405_("tx", target.m_123341_());
                nbt.m_128405_("ty", target.m_123342_());
                nbt.m_128405_("tz", target.m_123343_());
            }
            return nbt;
        }

        public void deserializeNBT(CompoundTag nbt) {
            // If this check fails, target keeps its current value; an empty tag never clears it
            // back to null.
            if (nbt.m_128441_("tx")) {
                target = new BlockPos(nbt.m_128451_("tx"), nbt.m_128451_("ty"), nbt.m_128451_("tz"));
            }
        }
    }

    public static class Provider implements ICapabilitySerializable<CompoundTag> {
        private final TargetHandlerImpl instance = new TargetHandlerImpl();
        /**
         * One LazyOptional is shared by every caller so that invalidate() can revoke them all at
         * once.
         */
        private final LazyOptional<ITargetHandler> lazyOptional = LazyOptional.of(() -> instance);

        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            // Capabilities are compared by identity against the single instance obtained from
            // CapabilityManager.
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
         * After this call, any holder of the optional sees it as empty and should not use the
         * handler.
         */
        public void invalidate() {
            lazyOptional.invalidate();
        }
    }
}
