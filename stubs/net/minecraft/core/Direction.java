// Stand-in for the host's Direction: the face of a block that the mod asks about.
package net.minecraft.core;

/**
 * Only UP; the game's Direction has all six faces.
 */
public enum Direction {
    UP
}
