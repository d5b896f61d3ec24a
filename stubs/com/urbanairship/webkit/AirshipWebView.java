// Stand-in for com.urbanairship.webkit.AirshipWebView (Airship SDK, an AAR): a WebView; b loads a
// url in it.
package com.urbanairship.webkit;

import android.content.Context;
import android.webkit.WebView;

public class AirshipWebView extends WebView {
    public AirshipWebView(Context context) {
        super(context);
    }

    public static void b(AirshipWebView view, String url) {
        view.loadUrl(url);
    }
}
