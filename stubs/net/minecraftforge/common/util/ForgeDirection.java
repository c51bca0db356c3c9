// Stand-in for Forge (Minecraft 1.7.10), a host program that no registry serves: only what braravo.util uses.
package net.minecraftforge.common.util;

public enum ForgeDirection {
    DOWN, UP, NORTH, SOUTH, WEST, EAST, UNKNOWN
}
