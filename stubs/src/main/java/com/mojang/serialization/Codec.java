// Stand-in for DataFixerUpper's Codec (a serializer description; the stand-in never serializes), for the newwind mod.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    Codec<Boolean> BOOL = plain();
    Codec<Integer> INT = plain();

    private static <A> Codec<A> plain() { return new Codec<>() {}; }
    static <A> Codec<A> unit(Supplier<A> value) { return plain(); }
    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(); }
    default Codec<List<A>> listOf() { return plain(); }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return plain(); }
}
