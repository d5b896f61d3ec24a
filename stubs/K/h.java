// Stand-in for K.h, an obfuscated class of WorkManager (an AAR): the converters of its database
// columns. P, M and N read a state, back-off policy and network type from their stored numbers,
// f0 a network request and i the content URI triggers from their stored bytes.
package K;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public final class h {
    private h() {
    }

    public static H5.M_2 P(int value) {
        return pick(H5.M_2.values(), value);
    }

    public static H5.a_2 M(int value) {
        return pick(H5.a_2.values(), value);
    }

    public static H5.A_2 N(int value) {
        // Accepts every index the enum has, while WorkManager's converter takes the
        // temporarily-unmetered type only from API 30 and throws below it.
        return pick(H5.A_2.values(), value);
    }

    private static <E extends Enum<E>> E pick(E[] values, int value) {
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Could not convert " + value + " to " + values[0].getDeclaringClass().getSimpleName());
        }
        return values[value];
    }

    public static R5.g_2 f0(byte[] bytes) {
        return new R5.g_2(bytes);
    }

    /** A count, then each trigger's URI and whether it covers descendants; no bytes give none. */
    public static Set<H5.e_2.ContentUriTrigger> i(byte[] bytes) {
        Set<H5.e_2.ContentUriTrigger> triggers = new LinkedHashSet<>();
        if (bytes == null || bytes.length == 0) {
            return triggers;
        }
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            int count = in.readInt();
            for (int n = 0; n < count; n++) {
                triggers.add(new H5.e_2.ContentUriTrigger(in.readUTF(), in.readBoolean()));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable content URI triggers", e);
        }
        return triggers;
    }

    /** Loads a class by name with loader, or null when it has none of that name (h0). */
    public static Class<?> h0(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** Chains the scroll state of a list onto a modifier (another class's member under the same shrunk name). */
    public static androidx.compose.ui.Modifier R(androidx.compose.ui.Modifier modifier, J0.G_2 listState) {
        return modifier.then(listState);
    }
    /** The add prompt of a contact management item (D). */
    public static zc.c D(zc.c add) {
        return add;
    }
}
