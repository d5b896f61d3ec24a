// Stand-in for L7.q_2, an obfuscated class of a web view library (an AAR): m is the composition local
// of the chrome client web views are given (a plain one unless provided).
package L7;

import android.webkit.WebChromeClient;

import androidx.compose.runtime.CompositionLocal;

public final class q_2 {
    private q_2() {
    }

    public static final CompositionLocal<WebChromeClient> m = new CompositionLocal<>(WebChromeClient::new);
}
