// Stand-in for DataFixerUpper's App (a type-constructor application used by codec builders), for the newwind mod.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
