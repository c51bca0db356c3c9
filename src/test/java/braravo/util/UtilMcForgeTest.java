/*
 * Checks how UtilMcForge maps a block side to the neighbouring position, and that UtilMcForge and
 * UtilMcForge10 turn an entity's yaw and pitch into the same facing.
 */
package braravo.util;

import static org.junit.Assert.assertEquals;

import javax.vecmath.Vector3d;

import net.minecraftforge.common.util.ForgeDirection;

import org.junit.Test;

public class UtilMcForgeTest {

    @Test
    public void posAtSideIsOneBlockTowardsTheFace() {
        // Y grows upward, north lowers Z and west lowers X; UNKNOWN leaves the position as it is.
        Vector3d here = new Vector3d(10, 20, 30);
        assertEquals(new Vector3d(10, 19, 30), UtilMcForge.getPosAtSide(here, ForgeDirection.DOWN));
        assertEquals(new Vector3d(10, 21, 30), UtilMcForge.getPosAtSide(here, ForgeDirection.UP));
        assertEquals(new Vector3d(10, 20, 29), UtilMcForge.getPosAtSide(here, ForgeDirection.NORTH));
        assertEquals(new Vector3d(10, 20, 31), UtilMcForge.getPosAtSide(here, ForgeDirection.SOUTH));
        assertEquals(new Vector3d(9, 20, 30), UtilMcForge.getPosAtSide(here, ForgeDirection.WEST));
        assertEquals(new Vector3d(11, 20, 30), UtilMcForge.getPosAtSide(here, ForgeDirection.EAST));
        assertEquals(here, UtilMcForge.getPosAtSide(here, ForgeDirection.UNKNOWN));
    }

    /** Both versions give the same orientation, named as expected. */
    private static void assertOrientation(String expected, float yaw, float pitch) {
        // Names are compared, so the two versions' results need not be of the same enum type.
        assertEquals(expected, UtilMcForge.getEntityOrientation(yaw, pitch).name());
        assertEquals(expected, UtilMcForge10.getEntityOrientation(yaw, pitch).name());
    }

    @Test
    public void orientationFromYawAndPitch() {
        // Yaw 0 faces south and each further 90 degrees turns to west, north and east; -100 is
        // 260, nearest 270, so it gives east.
        assertOrientation("SOUTH", 0, 0);
        assertOrientation("WEST", 90, 0);
        assertOrientation("NORTH", 180, 0);
        assertOrientation("EAST", 270, 0);
        assertOrientation("EAST", -100, 0);
        // Pitch up to 45 keeps the horizontal facing; 46 looks down and -46 up.
        assertOrientation("WEST", 90, 45);
        assertOrientation("DOWN", 90, 46);
        assertOrientation("UP", 90, -46);
    }
}
