// Stand-in for the host's MinecraftServer: only named where a game rule is set.
package net.minecraft.server;

public abstract class MinecraftServer {
}
