// Stand-in for io.flutter.plugins.webviewflutter.WebChromeClientProxyApi (the webview_flutter
// plugin, an AAR): the web view's chrome client, whose JavaScript prompts and file choosers the
// Dart side answers; j and k hand those answers back to the web view.
package io.flutter.plugins.webviewflutter;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import java.util.List;

public class WebChromeClientProxyApi {
    public static class WebChromeClientImpl extends WebChromeClient {
        /** A prompt answered: confirmed with the text given, cancelled with none or on an error. */
        public static Object j(WebChromeClientImpl client, JsPromptResult promptResult, ResultCompat result) {
            Object text = result.isFailure() ? null : result.getOrNull();
            if (text != null) promptResult.confirm(text.toString());
            else promptResult.cancel();
            return kotlin.Unit.INSTANCE;
        }

        /**
         * A file chooser answered with the chosen files' uris; with [enabled] false, or on an error,
         * the web view is told no file was chosen.
         */
        public static Object k(WebChromeClientImpl client, boolean enabled, ValueCallback<Uri[]> callback, ResultCompat result) {
            Object value = result.isFailure() ? null : result.getOrNull();
            if (!enabled || !(value instanceof List)) {
                callback.onReceiveValue(null);
                return kotlin.Unit.INSTANCE;
            }
            List<?> paths = (List<?>) value;
            Uri[] uris = new Uri[paths.size()];
            for (int i = 0; i < uris.length; i++) uris[i] = Uri.parse(String.valueOf(paths.get(i)));
            callback.onReceiveValue(uris);
            return kotlin.Unit.INSTANCE;
        }
    }
}
