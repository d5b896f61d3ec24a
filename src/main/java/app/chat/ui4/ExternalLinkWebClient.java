package app.chat.ui4;

import android.content.ActivityNotFoundException;
import android.content.Context;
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

    public ExternalLinkWebClient(ChatFragment host) {
        this.host = host;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request != null && request.getUrl() != null ? request.getUrl().toString() : null;

        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Nothing is opened if no activity can handle the URL, or if the fragment has no context
            // at that moment.
            Context context = host.getContext();
            if (context != null) {
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this URL.
                }
            }
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }
}
