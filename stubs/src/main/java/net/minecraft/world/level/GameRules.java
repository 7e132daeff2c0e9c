// Stand-in for Minecraft's GameRules (a level's boolean rules), for the newwind mod.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> RULE_NATURAL_REGENERATION = new Key<>(true);
    private final Map<Key<?>, BooleanValue> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue)); }

    public static final class Key<T extends Value<T>> {
        private final boolean defaultValue;

        Key(boolean d) { defaultValue = d; }
    }

    public abstract static class Value<T extends Value<T>> {}

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean v) { value = v; }
        public boolean get() { return value; }
        /**
         * The server argument is ignored and no change callback runs, unlike Minecraft.
         */
        public void set(boolean v, MinecraftServer server) { value = v; }
    }
}
