/*
 * A ClickableSpan that keeps the shown text beside its URL. onClick parses the URL and starts an
 * ACTION_VIEW intent from the tapped view's context through ZmIntentUtils, so whichever activity
 * handles that URI opens it.
 */
package us.zoom.proguard;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/** The words that stand for a link to a message or chat in a message being written: it keeps the link, and a tap opens it. */
public class DeepLinkSpan extends ClickableSpan {
    private final String text;
    private final String url;

    public DeepLinkSpan(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void onClick(View widget) {
        ZmIntentUtils.startActivity(widget.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
