// Stand-in for DataFixerUpper's Products (the grouped fields of a record codec), for the newwind mod.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import java.util.function.Function;

public interface Products {
    record P1<F, T1>(App<F, T1> t1) {
        public <R> App<F, R> apply(Object instance, Function<T1, R> function) { return new App<>() {}; }
    }
}
