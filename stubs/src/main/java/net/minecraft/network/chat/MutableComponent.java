// Stand-in for Minecraft's MutableComponent (chat text that can be styled; untranslated, it reads as its key), for the newwind mod.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String key, Object[] args) { this.key = key; this.args = args; }
    /**
     * Formats are appended, so order and repeats change equals; vanilla merges them into one
     * Style.
     */
    public MutableComponent withStyle(ChatFormatting... formats) { style.addAll(Arrays.asList(formats)); return this; }
    @Override public String getString() { return key; }
    @Override public boolean equals(Object o) { return o instanceof MutableComponent c && key.equals(c.key) && Arrays.equals(args, c.args) && style.equals(c.style); }
    @Override public int hashCode() { return Objects.hash(key, style); }
    @Override public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + ", style=" + style + "}"; }
}
