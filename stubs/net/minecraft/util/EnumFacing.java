// Stand-in for Minecraft 1.10.2, a host program that no registry serves: only what braravo.util uses.
package net.minecraft.util;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
