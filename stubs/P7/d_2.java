// Stand-in for P7.d_2, an obfuscated lambda class of a Compose menu (not published under this name):
// the content of the menu (the entry a state holds now) or of one item (its entry).
package P7;

import h1.a0_2;
import j7.j_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class d_2 implements Function3<Object, Object, Object, Object> {
    private final a0_2 contentState;
    private final j_2 content;

    public d_2(a0_2 contentState, a0_2 offsetState) {
        this.contentState = contentState;
        this.content = null;
    }

    public d_2(int kind, j_2 content, a0_2 textColor) {
        this.contentState = null;
        this.content = content;
    }

    private android.webkit.WebChromeClient client;
    private h1.Y0_2 webViewState;

    /** The content of a web view box: a web view with client, kept in webViewState. */
    public d_2(int kind, android.webkit.WebChromeClient client, h1.Y0_2 webViewState) {
        this.contentState = null;
        this.content = null;
        this.client = client;
        this.webViewState = webViewState;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        if (client != null) {
            android.webkit.WebView webView = (android.webkit.WebView) webViewState.getValue();
            if (webView == null) {
                android.content.Context context = (android.content.Context) ((h1.r_2) composer)
                        .j(androidx.compose.ui.platform.LocalContextKt.getLocalContext());
                webView = new android.webkit.WebView(context);
                ((a0_2) webViewState).setValue(webView);
            }
            webView.setWebChromeClient(client);
            return Unit.INSTANCE;
        }
        j_2 entry = content != null ? content : (j_2) contentState.getValue();
        entry.a();
        return Unit.INSTANCE;
    }
}
