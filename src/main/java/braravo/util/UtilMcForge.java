package braravo.util;

import cpw.mods.fml.common.Mod;

import javax.vecmath.Vector3d;

import net.minecraftforge.common.util.ForgeDirection;

/**
 * Provides helper methods for easier interaction with Minecraft Forge.
 */
@Mod(modid = "BraraVoUtil", version = "1.0", acceptedMinecraftVersions="1.6.4, 1.7.10")
public class UtilMcForge {
    /**
     * Retourne la position de l'un des cotés d'un block à partir de sa position et d'une orientation.
     * @param here la position du block
     * @param face le coté voulu
     * @return la position voisine de ce coté
     */
    public static Vector3d getPosAtSide(Vector3d here, ForgeDirection face) {
        double x = here.x, y = here.y, z = here.z;
        // UNKNOWN matches no case, so the returned copy keeps the input position.
        switch(face) {
            case DOWN: y -= 1; break;
            case UP: y += 1; break;
            case NORTH: z -= 1;break;
            case SOUTH: z += 1; break;
            case WEST: x -= 1;break;
            case EAST: x += 1; break;
        }
        return new Vector3d(x, y, z);
    }
    
    /**
     * Renvoie l'orientation en horizontal de l'entité, selon un angle 
     * en degrés par rapport à 0.
     * @param yaw l'angle en degrés par rapport à 0
     * @return l'orientation horizontale
     */
    public static ForgeDirection getEntityOrientation(float yaw) {
        // Yaw becomes quarter turns, and +0.5 then floor rounds it to the nearest one. &3 wraps
        // any result, negative included, into 0..3. For example, yaw -100 gives floor(-0.61) = -1,
        // and -1 & 3 = 3, so EAST.
        int q = (int) Math.floor(yaw * 4.0F / 360.0F + 0.5D) & 3;
        switch(q) {
            case 0: return ForgeDirection.SOUTH;
            case 1: return ForgeDirection.WEST;
            case 2: return ForgeDirection.NORTH;
            case 3: return ForgeDirection.EAST;
        }
        return ForgeDirection.UNKNOWN;
    }
    
    /**
     * Renvoie l'orientation générale de l'entité à partir de l'orientation
     * horizontale et verticale.
     * @param yaw l'angle horizontal
     * @param pitch l'angle vertical
     * @return l'orientation générale
     */
    public static ForgeDirection getEntityOrientation(float yaw, float pitch) {
        // A pitch of exactly ±45 still counts as horizontal.
        if(Math.abs(pitch) <= 45f) {
            return getEntityOrientation(yaw);
        } else {
            return Math.signum(pitch) == 1f ? ForgeDirection.DOWN : ForgeDirection.UP;
        }
    }
}
