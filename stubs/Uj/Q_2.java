// Stand-in for Uj.Q_2, an obfuscated class of kotlinx.coroutines (not published under this name): a
// is the unconfined dispatcher.
package Uj;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class Q_2 {
    public static final CoroutineContext a = Dispatchers.getUnconfined();

    private Q_2() {
    }
}
