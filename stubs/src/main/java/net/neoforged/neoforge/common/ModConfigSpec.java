// Stand-in for NeoForge's ModConfigSpec (typed config values checked against their range or rule), for the newwind mod.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.*;

/**
 * Values are defined through Builder, then acceptConfig loads each one from a CommentedConfig and
 * marks the spec loaded; values are read through their ConfigValue, and section comments are keyed
 * by the path pushed when they were given.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig config;

    ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public boolean isLoaded() { return config != null; }

    // Corrects every value that is missing, of the wrong type, out of range or failing its rule: a number is clamped into
    // its range, a list keeps the entries that pass, anything else gets its default.
    public int acceptConfig(CommentedConfig config) {
        int corrected = 0;
        for (ConfigValue<?> v : values) {
            if (!v.valid.test(config.get(v.path))) {
                config.set(v.path, v.correct.apply(config.get(v.path)));
                corrected++;
            }
            if (v.comment != null) config.setComment(v.path, v.comment);
            v.load(config.get(v.path));
        }
        sectionComments.forEach(config::setComment);
        this.config = config;
        return corrected;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) { comment = " " + String.join("\n ", lines); return this; }
        public Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        private String note(String extra) { return (comment == null ? "" : comment + "\n") + " " + extra; }
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); comment = null; return value; }
        private List<String> path(String name) { List<String> p = new ArrayList<>(path); p.addAll(Arrays.asList(name.split("\\."))); return p; }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(path(name), comment, def));
        }
        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(path(name), note("Range: " + min + " ~ " + max), def, min, max));
        }
        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E def) {
            return add(new EnumValue<>(path(name), note("Allowed Values: " + Arrays.toString(def.getDeclaringClass().getEnumConstants())), def));
        }
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> def, Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(path(name), comment, def, def,
                    o -> o instanceof List<?> l && l.stream().allMatch(elementValidator), o -> (List<? extends T>) o,
                    o -> o instanceof List<?> l ? l.stream().filter(elementValidator).toList() : def));
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values), sectionComments); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final String comment;
        final T def;
        final Object stored;
        final Predicate<Object> valid;
        private final Function<Object, T> reader;
        final UnaryOperator<Object> correct;
        T value;

        ConfigValue(List<String> path, String comment, T def, Object stored, Predicate<Object> valid, Function<Object, T> reader) {
            this(path, comment, def, stored, valid, reader, o -> stored);
        }

        ConfigValue(List<String> path, String comment, T def, Object stored, Predicate<Object> valid, Function<Object, T> reader, UnaryOperator<Object> correct) {
            this.path = path; this.comment = comment; this.def = def; this.stored = stored; this.valid = valid; this.reader = reader; this.correct = correct;
        }

        void load(Object raw) { value = reader.apply(raw); }
        public List<String> getPath() { return path; }
        public T getDefault() { return def; }
        /**
         * Before acceptConfig runs this returns the default, whereas NeoForge throws
         * IllegalStateException when a value is read before its config is loaded.
         */
        @Override public T get() { return value != null ? value : def; }
        /**
         * Only the in-memory value changes here; NeoForge also writes the new value into the
         * loaded config.
         */
        public void set(T v) { value = v; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean def) { super(path, comment, def, def, o -> o instanceof Boolean, o -> (Boolean) o); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int def, int min, int max) {
            super(path, comment, def, def, o -> o instanceof Number n && n.longValue() >= min && n.longValue() <= max, o -> ((Number) o).intValue(),
                    o -> o instanceof Number n ? (int) Math.max(min, Math.min(max, n.longValue())) : def);
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(List<String> path, String comment, E def) {
            super(path, comment, def, def.name(), o -> Arrays.stream(def.getDeclaringClass().getEnumConstants()).anyMatch(e -> e.name().equalsIgnoreCase(String.valueOf(o))),
                    o -> Arrays.stream(def.getDeclaringClass().getEnumConstants()).filter(e -> e.name().equalsIgnoreCase(String.valueOf(o))).findFirst().orElseThrow());
        }
    }
}
