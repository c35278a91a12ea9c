// Stand-in for the host's Entity: a position in a level, with saved data and data attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity {
    private static int nextId;

    private final int id = ++nextId;
    private final Level level;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean removed;
    public int tickCount;
    public float fallDistance;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isAlive() {
        return !removed;
    }

    /**
     * Only sets a flag, so the entity stays in its level's list, where the game removes it from
     * the level.
     */
    public void discard() {
        removed = true;
    }

    public float distanceTo(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    // The eyes are 1.62 blocks above the feet; the block there is the fluid they are in.
    public boolean isEyeInFluid(TagKey<Fluid> fluid) {
        // The game tracks the fluid at each entity's own eye height and checks how high that fluid
        // stands.
        return level.getBlockState(BlockPos.containing(x, y + 1.62, z)).is(fluid);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    // An attachment is made from its default on first use.
    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), AttachmentType::create);
    }

    /**
     * Only NeoForge data and attachments are written; the game's Entity also saves position,
     * motion, rotation and more.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.put("NeoForgeData", persistentData.copy());
        CompoundTag saved = new CompoundTag();
        attachments.forEach((type, data) -> saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(),
                ((INBTSerializable<?>) data).serializeNBT(level.registryAccess())));
        tag.put("neoforge:attachments", saved);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        // Only those two entries are read back; the game's load restores the rest too.
        persistentData = tag.getCompound("NeoForgeData").copy();
        CompoundTag saved = tag.getCompound("neoforge:attachments");
        for (String name : saved.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(name));
            INBTSerializable<Tag> data = (INBTSerializable<Tag>) type.create();
            data.deserializeNBT(level.registryAccess(), saved.get(name));
            attachments.put(type, data);
        }
    }
}
