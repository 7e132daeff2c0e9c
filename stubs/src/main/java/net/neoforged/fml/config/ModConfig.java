// Stand-in for NeoForge's ModConfig (only its Type: which side and when a config loads), for the newwind mod.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
