package app.chat.ui4;

import android.content.Intent;
import app.chat.ui.ChatFragment;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sends every navigation with a non-empty URL to an outside ACTION_VIEW activity instead of
 * loading it in the WebView.
 */
public final class ExternalLinkWebClient extends WebViewClient {
    public final ChatFragment host;

    public ExternalLinkWebClient(ChatFragment f) {
        host = f;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request != null && request.getUrl() != null ? request.getUrl().toString() : null;

        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Throws if no activity can handle the URL, or if the fragment has no context at that
            // moment.
            host.getContext().startActivity(intent);
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }
}
