// Stand-in for the host's GameRules: the mobGriefing rule, on by default as in the game.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> RULE_MOBGRIEFING = new Key<>("mobGriefing");

    private final Map<Key<BooleanValue>, BooleanValue> rules = new HashMap<>();

    public BooleanValue getRule(Key<BooleanValue> key) {
        return rules.computeIfAbsent(key, k -> new BooleanValue());
    }

    public boolean getBoolean(Key<BooleanValue> key) {
        return getRule(key).get();
    }

    public record Key<T>(String id) {
    }

    public static class BooleanValue {
        private boolean value = true;

        public boolean get() {
            return value;
        }

        /**
         * The server is ignored; the game's rule also runs its change callback with it.
         */
        public void set(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
