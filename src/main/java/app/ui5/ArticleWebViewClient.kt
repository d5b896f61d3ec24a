/*
 * Routes link taps inside the article WebView. Web URLs open through the intent built by m_2 on
 * the host's activity, mailto and tel links go to LiveChatUtil.handleUri, and every other URL is
 * left to the WebView to load.
 */
package app.ui5

import android.graphics.Color
import android.net.Uri
import android.util.Patterns
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.theme.ColorUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import w.m_2

class ArticleWebViewClient(private val host: ArticleFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (Patterns.WEB_URL.matcher(url).matches()) {
            val builder = m_2()
            val fragment1: Fragment = host
            // ORing with Color.BLACK sets the alpha byte to 0xFF, so the resolved color is always
            // fully opaque.
            builder.b.p = ColorUtils.resolveColor(fragment1.context) or Color.BLACK
            val customTabsIntent = builder.a()
            if (fragment1.activity != null) {
                customTabsIntent.a(fragment1.requireActivity(), Uri.parse(url))
            }
            // True is returned even when no activity is attached, so the URL is then neither
            // opened nor loaded.
            return true
        } else if (!url.startsWith("mailto:") && !url.startsWith("tel:")) {
            return false
        }

        LiveChatUtil.handleUri(view.context, url)
        return true
    }

    override fun onLoadResource(view: WebView, url: String) {
        // Resource loads are deliberately ignored.
    }
}
