// Stand-in for Ej.i_2, an obfuscated class of kotlin-reflect's storage: a value computed once, on
// first use, from a computation kept with its storage manager.
package Ej;

import kotlin.jvm.functions.Function0;

public final class i_2 {
    public final Object storageManager;
    private final Object compute;
    private Object value;
    private boolean done;

    public i_2(Object storageManager, Object compute) {
        this.storageManager = storageManager;
        this.compute = compute;
    }

    public synchronized Object invoke() {
        if (!done) {
            value = ((Function0<?>) compute).invoke();
            done = true;
        }
        return value;
    }
}
