// Stand-in for Qj.v_2, kotlin's sequence functions (obfuscated name, bundled): n gives the last
// item, and throws when there is none.
package Qj;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class v_2 {
    private v_2() {
    }

    public static Object n(Iterable<?> items) {
        Iterator<?> it = items.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("Sequence is empty.");
        }
        Object last = it.next();
        while (it.hasNext()) {
            last = it.next();
        }
        return last;
    }
}
