// Stand-in for Minecraft's StatePropertiesPredicate (block state property values a loot condition requires), for the newwind mod.
package net.minecraft.advancements.critereon;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.level.block.state.properties.Property;

public record StatePropertiesPredicate(Map<String, String> values) {
    public static class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();
        public static Builder properties() { return new Builder(); }
        public Builder hasProperty(Property<Integer> property, int value) { values.put(property.getName(), String.valueOf(value)); return this; }
        public Optional<StatePropertiesPredicate> build() { return Optional.of(new StatePropertiesPredicate(Map.copyOf(values))); }
    }
}
