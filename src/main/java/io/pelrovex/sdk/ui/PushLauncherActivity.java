/*
 * Handles a push tap by reading the attachment type, URL, orientation and call-to-action from the
 * extras. It starts the viewer activity for that type, passing the values on under that viewer's
 * own extra keys, and then reports the open event. Every path ends in finish(), so the launcher
 * does not stay on screen.
 */
package io.pelrovex.sdk.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sdk.lib.core.Layout;
import sdk.lib.core.callback.EventCallback;
import sdk.lib.core.errors.EventError;
import sdk.lib.core.events.PushEvents;

/**
 * Routes a push attachment to the matching activity, then reports the "open" event.
 */
public class PushLauncherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.pushLauncher);
        handleIntent();
    }

    private void handleIntent(){
        Bundle bundle = getIntent().getExtras(); String type = null; String url = null; String orientation = null; String call2Action = null;
        if (bundle != null) {
            type = bundle.getString("KEY_TYPE");
            url = bundle.getString("KEY_ATTACHMENT");
            call2Action = bundle.getString("KEY_CALL_2_ACTION");
            orientation = bundle.getString("KEY_ORIENTATION");
        }

        // Both type and url are required; missing either one closes the launcher without starting
        // a viewer or reporting an event.
        if (type == null || url == null) {
            finish();
        } else {
            routeByType(type, url, orientation, call2Action);
            // routeByType has already called finish(), but finish only marks the activity for
            // closing, so the tracking call still runs.
            reportOpen(getIntent());
        }
    }

    private void reportOpen(Intent intent) {
        try {
            PushEvents.trackEvent("open", intent, new EventCallback<Void>() {
                @Override
                public void onError(EventError error) {
                    finish();
                }

                @Override
                public void onSuccess(Void object) {
                    finish();
                }
            });
        } catch (Exception e) {
            finish();
        }
    }

    private void routeByType(String type, String url, String orientation, String call2Action) {
        // A type outside the four cases, such as "image", starts no viewer, yet the finish() below
        // still runs and the open event is still reported.
        switch (type){
            case "gif":
                GIFActivity.start(this, url, call2Action);
                break;
            case "video":
                VideoActivity.start(this, url, orientation, call2Action);
                break;
            case "htmlWebView":
                WebViewActivity.start(this, url, false, orientation, call2Action);
                break;
            case "webView":
                WebViewActivity.start(this, url, true, orientation, call2Action);
                break;
        }
        finish();
    }
}
