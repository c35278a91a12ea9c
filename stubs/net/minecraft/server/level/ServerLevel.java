// Stand-in for the host's ServerLevel: the server's world, which ticks its entities.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
    private final Map<Integer, Integer> destroyStages = new HashMap<>();

    public ServerLevel() {
        super(false);
    }

    // One server tick: each entity ages by one tick and the tick event is posted for it.
    public void tick() {
        // Only the Post event is posted here; the game also runs each entity's own tick and posts
        // the Pre event first.
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isAlive()) {
                entity.tickCount++;
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        }
    }

    // The stage reaches only the players within 32 blocks of the position.
    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
        if (players().stream().anyMatch(p -> p.blockPosition().distSqr(pos) < 1024)) {
            destroyStages.put(breakerId, progress);
        }
    }

    // The last crack stage that the breaker showed, -1 for none.
    public int getDestroyProgress(int breakerId) {
        return destroyStages.getOrDefault(breakerId, -1);
    }

    // There is no one to hear a sound.
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
