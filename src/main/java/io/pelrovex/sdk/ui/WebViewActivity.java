/*
 * Shows a URL or inline HTML full-screen, started with extras that carry the content, the
 * orientation and a call-to-action link. onCreate reads those extras, locks the orientation,
 * counts the showing through ActivityHelper, loads the web view, and wires the call-to-action and
 * close buttons.
 */
package io.pelrovex.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;

import sdk.lib.core.Ids;
import sdk.lib.core.Layout;

/**
 * Full-screen web content for a push attachment: a page loaded from its URL, or HTML given as
 * text, with the same orientation lock, call-to-action and close button as the media screens.
 */
public class WebViewActivity extends AppCompatActivity {
    private final ActivityHelper helper = ActivityHelper.of(this);
    WebView webView;

    /** isUrl tells a page's URL (true) from HTML text to show (false). */
    public static void start(Context context, String url, boolean isUrl, String orientation, String call2Action) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("IS_URL", isUrl);
        intent.putExtra("ORIENTATION", orientation);
        intent.putExtra("CALL2ACTION", call2Action);
        // NEW_TASK lets a non-activity context start the screen; together with MULTIPLE_TASK, each
        // start opens a separate task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the no-title feature is requested in time.
        helper.beforeCreate();
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String content = extras == null ? null : extras.getString("url");
        // Without content there is nothing to show, so the screen closes at once.
        if (content == null) {
            finish();
            return;
        }
        String orientation = extras.getString("ORIENTATION");
        // Any other value, null included, leaves the orientation to the system.
        if ("landscape".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ("portrait".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(Layout.webView);
        helper.prepare();
        helper.start();
        webView = findViewById(Ids.webView);
        // A missing IS_URL flag defaults to true, so the content is treated as a URL.
        if (extras.getBoolean("IS_URL", true)) {
            webView.loadUrl(content);
        } else {
            // The HTML is encoded as UTF-8 and then base64, so characters such as # and % reach
            // the page unchanged.
            webView.loadData(Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
        }
        String call2Action = extras.getString("CALL2ACTION");
        Button callButton = findViewById(Ids.callToAction);
        // The button shows only when a link was given, so its listener cannot run with a null
        // link.
        callButton.setVisibility(call2Action != null ? View.VISIBLE : View.GONE);
        callButton.setOnClickListener(v -> {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(call2Action));
            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts the link only when some app can handle it; otherwise startActivity would
            // throw ActivityNotFoundException.
            if (open.resolveActivity(getPackageManager()) != null) startActivity(open);
        });
        findViewById(Ids.close).setOnClickListener(v -> finish());
    }
}
