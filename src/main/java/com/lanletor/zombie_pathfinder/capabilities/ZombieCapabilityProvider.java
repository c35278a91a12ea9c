/*
 * Gives every Zombie entity its own target-handler provider when Forge attaches capabilities,
 * stored under a fixed resource id. The provider is also registered for invalidation, so its data
 * stops being reachable once the entity is removed.
 */
package com.lanletor.zombie_pathfinder.capabilities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombie_pathfinder")
public class ZombieCapabilityProvider {
    public static final ResourceLocation TARGET_HANDLER_ID = new ResourceLocation("zombie_pathfinder", "target_handler");

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // instanceof also matches Zombie subclasses, so they receive the capability too.
        if (event.getObject() instanceof Zombie) {
            CapabilityTargetHandler.Provider provider = new CapabilityTargetHandler.Provider();
            event.addCapability(TARGET_HANDLER_ID, provider);
            // Lets Forge invalidate the provider's LazyOptional when the entity's capabilities are
            // invalidated.
            event.addListener(provider::invalidate);
        }
    }
}
