// Stand-in for Minecraft's primitive NBT tags (IntTag, StringTag, ...), for the newwind mod.
package net.minecraft.nbt;

record ValueTag(byte getId, Object value) implements Tag {
    @Override public Tag copy() { return this; }
    @Override public String toString() { return String.valueOf(value); }
}
