// Stand-in for P7.c, an obfuscated lambda class of a web view library (an AAR): the effect that loads
// the component's url into the web view once it is there.
package P7;

import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

public final class c implements Function1<Object, Object> {
    private final WebView webView;
    private final Y6.r_2 component;

    public c(WebView webView, Y6.r_2 component, Object continuation) {
        this.webView = webView;
        this.component = component;
    }

    @Override
    public Object invoke(Object key) {
        webView.loadUrl(component.d);
        return null;
    }
}
