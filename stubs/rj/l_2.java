// Stand-in for rj.l_2, an obfuscated class of Kotlin reflection's internals that decides which
// member descriptors override each other. Here two descriptors override each other when they are
// equal, and a descriptor is as specific as another when they are equal.
package rj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class l_2 {
    private l_2() {
    }

    /**
     * Takes head and every handle overridable both ways with it out of queue and gives them back;
     * a handle of queue that overrides head one way only goes to onConflict (and leaves queue).
     */
    public static <H> Collection<H> g(H head, Collection<H> queue, Function1<H, Pi.b_2> descriptorByHandle,
            Function1<H, Unit> onConflict) {
        ArrayList<H> result = new ArrayList<>();
        result.add(head);
        Pi.b_2 headDescriptor = descriptorByHandle.invoke(head);
        Iterator<H> iterator = queue.iterator();
        while (iterator.hasNext()) {
            H handle = iterator.next();
            if (handle == head) {
                iterator.remove();
                continue;
            }
            Pi.b_2 descriptor = descriptorByHandle.invoke(handle);
            boolean headOverrides = k(headDescriptor, descriptor);
            boolean handleOverrides = k(descriptor, headDescriptor);
            if (headOverrides && handleOverrides) {
                result.add(handle);
                iterator.remove();
            } else if (headOverrides || handleOverrides) {
                onConflict.invoke(handle);
                iterator.remove();
            }
        }
        return result;
    }

    /** The first handle whose descriptor is as specific as every other one's, else the first. */
    public static <H> H s(Collection<H> handles, Function1<H, Pi.b_2> descriptorByHandle) {
        for (H candidate : handles) {
            Pi.b_2 descriptor = descriptorByHandle.invoke(candidate);
            boolean mostSpecific = true;
            for (H other : handles) {
                if (!k(descriptor, descriptorByHandle.invoke(other))) {
                    mostSpecific = false;
                    break;
                }
            }
            if (mostSpecific) {
                return candidate;
            }
        }
        return handles.iterator().next();
    }

    /** Whether a is at least as specific as b. */
    public static boolean k(Pi.b_2 a, Pi.b_2 b) {
        return a == b || (a != null && a.equals(b));
    }
}
