// Stand-in for Dj.a_2, an obfuscated class of kotlin-reflect: annotations read on first use with a
// storage manager from a computation.
package Dj;

import kotlin.jvm.functions.Function0;

public final class a_2 {
    public final Object storageManager;
    private final Function0<?> compute;
    private Object value;
    private boolean done;

    public a_2(Object storageManager, Function0<?> compute) {
        this.storageManager = storageManager;
        this.compute = compute;
    }

    public synchronized Object get() {
        if (!done) {
            value = compute.invoke();
            done = true;
        }
        return value;
    }
}
