// Stand-in for NeoForge's FluidType (a fluid's physical traits), for the newwind mod.
package net.neoforged.neoforge.fluids;

import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.common.SoundAction;

public class FluidType {
    private final Properties properties;

    public FluidType(Properties p) { properties = p; }
    public int getDensity() { return properties.density; }
    public int getViscosity() { return properties.viscosity; }

    public static final class Properties {
        private int density = 1000, viscosity = 1000;

        public static Properties create() { return new Properties(); }
        public Properties density(int d) { density = d; return this; }
        public Properties viscosity(int v) { viscosity = v; return this; }
        /**
         * These setters drop their argument in this stub, so the description id, sounds and
         * can-flags are lost; NeoForge's Properties stores each one.
         */
        public Properties descriptionId(String id) { return this; }
        public Properties sound(SoundAction a, SoundEvent s) { return this; }
        public Properties fallDistanceModifier(float m) { return this; }
        public Properties canExtinguish(boolean b) { return this; }
        public Properties canSwim(boolean b) { return this; }
        public Properties canDrown(boolean b) { return this; }
        public Properties supportsBoating(boolean b) { return this; }
        public Properties canHydrate(boolean b) { return this; }
    }
}
