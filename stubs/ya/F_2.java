// Stand-in for ya.F_2, an obfuscated class of AndroidX concurrent futures: y makes the future that
// the resolver's completer completes.
package ya;

import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.m_2;

public final class F_2 {
    private F_2() {
    }

    @SuppressWarnings("unchecked")
    public static m_2 y(k_2 resolver) {
        j_2<Object> completer = new j_2<>();
        m_2 future = new m_2(completer);
        try {
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.d(e);
        }
        return future;
    }
}
