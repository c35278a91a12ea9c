// Stand-in for the host's Holder: a handle on a registered value.
package net.minecraft.core;

public interface Holder<T> {
    /**
     * Only Reference has value() here; the game's Holder declares it for every holder.
     */
    record Reference<T>(T value) implements Holder<T> {
    }
}
