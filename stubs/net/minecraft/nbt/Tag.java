// Stand-in for the host's Tag: a piece of saved data.
package net.minecraft.nbt;

public interface Tag {
    /**
     * Only copy() is declared; the game's Tag has more.
     */
    Tag copy();
}
