// Stand-in for kotlinsupport.Lazies, a shrunk name of the Kotlin runtime's LazyKt: lazy(initializer)
// gives a value made by the initializer the first time it is asked for (values.LazyValue).
package kotlinsupport;

import kotlin.jvm.functions.Function0;

import values.LazyValue;

public final class Lazies {
    private Lazies() {
    }

    public static LazyValue lazy(Function0<?> initializer) {
        return new LazyValue(initializer);
    }
}
