/**
 * Does the Forge loader's part for the mods named by the arguments, on the stand-ins of stubs/:
 * reads each class's @Mod and makes an instance of it.
 */
public class ForgeLoader {
    public static void main(String[] args) throws Exception {
        for (String name : args) {
            Class<?> mod = Class.forName(name);
            String found = name + " is no mod";
            cpw.mods.fml.common.Mod mod7 = mod.getAnnotation(cpw.mods.fml.common.Mod.class);
            net.minecraftforge.fml.common.Mod mod10 = mod.getAnnotation(net.minecraftforge.fml.common.Mod.class);
            if (mod7 != null) {
                found = describe(mod7.modid(), mod7.version(), mod7.acceptedMinecraftVersions());
            } else if (mod10 != null) {
                found = describe(mod10.modid(), mod10.version(), mod10.acceptedMinecraftVersions());
            }
            Object instance = mod.getDeclaredConstructor().newInstance();
            System.out.println("Loaded " + instance.getClass().getName() + ": " + found);
        }
    }

    private static String describe(String modid, String version, String minecraft) {
        return modid + " " + version + " for Minecraft " + minecraft;
    }
}
