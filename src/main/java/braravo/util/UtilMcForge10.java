package braravo.util;

import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.Mod;

/**
 * UtilMcForge compatible avec 1.10.2
 */
@Mod(modid = "BraraVoUtil", version = "1.1.5", acceptedMinecraftVersions="1.10.2")
public class UtilMcForge10 {
    /**
     * Renvoie l'orientation en horizontal de l'entité, selon un angle 
     * en degrés par rapport à 0.
     * @param yaw l'angle en degrés par rapport à 0
     * @return l'orientation horizontal
     */
    public static EnumFacing getEntityOrientation(float yaw) {
        // Rounds yaw to the nearest quarter turn, and &3 keeps q in 0..3 even for negative yaw.
        // For example, yaw 100 gives floor(1.61) = 1, so WEST.
        int q = (int) Math.floor(yaw * 4.0F / 360.0F + 0.5D) & 3;
        switch(q) {
            case 0: return EnumFacing.SOUTH;
            case 1: return EnumFacing.WEST;
            case 2: return EnumFacing.NORTH;
            case 3: return EnumFacing.EAST;
        }
        return null;
    }
    
    /**
     * Renvoie l'orientation générale de l'entité à partir de l'orientation
     * horizontale et verticale.
     * @param yaw l'angle horizontal
     * @param pitch l'angle vertical
     * @return l'orientation générale
     */
    public static EnumFacing getEntityOrientation(float yaw, float pitch) {
        if(Math.abs(pitch) <= 45f) {
            return getEntityOrientation(yaw);
        } else {
            // A NaN pitch fails both tests and yields UP.
            return Math.signum(pitch) == 1f ? EnumFacing.DOWN : EnumFacing.UP;
        }
    }
}
