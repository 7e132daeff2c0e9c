// Stand-in for Minecraft's CompoundTag (an NBT map of named tags), for the newwind mod.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * LinkedHashMap keeps insertion order, so getAllKeys iterates in put order; vanilla's map is
     * unordered.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override public byte getId() { return TAG_COMPOUND; }
    @Override public CompoundTag copy() { CompoundTag t = new CompoundTag(); tags.forEach((k, v) -> t.tags.put(k, v.copy())); return t; }
    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public Tag get(String key) { return tags.get(key); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean contains(String key, int type) {
        int t = tags.containsKey(key) ? tags.get(key).getId() : TAG_END;
        return t == type || type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
    }

    private void putValue(String key, int type, Object v) { tags.put(key, new ValueTag((byte) type, v)); }
    private Object value(String key) { return tags.get(key) instanceof ValueTag v ? v.value() : null; }
    private Number number(String key) { return value(key) instanceof Number n ? n : 0; }
    public void putInt(String key, int v) { putValue(key, TAG_INT, v); }
    public void putFloat(String key, float v) { putValue(key, TAG_FLOAT, v); }
    public void putDouble(String key, double v) { putValue(key, TAG_DOUBLE, v); }
    public void putBoolean(String key, boolean v) { putValue(key, TAG_BYTE, (byte) (v ? 1 : 0)); }
    public void putString(String key, String v) { putValue(key, TAG_STRING, v); }
    public int getInt(String key) { return number(key).intValue(); }
    public float getFloat(String key) { return number(key).floatValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
    public String getString(String key) { return value(key) instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag();
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Prints Java map form such as {a=1}, not vanilla's SNBT text.
     */
    @Override public String toString() { return tags.toString(); }
}
