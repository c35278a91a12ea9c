// Stand-in for the host's Mth.
package net.minecraft.util;

public class Mth {
    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }
}
