// Stand-in for Uj.e0_2, an obfuscated class of kotlinx.coroutines (not published under this name): p
// is the global scope.
package Uj;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

public final class e0_2 {
    public static final CoroutineScope p = GlobalScope.INSTANCE;

    private e0_2() {
    }
}
