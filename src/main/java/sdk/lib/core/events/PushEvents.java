/*
 * Builds a JSON event from a push intent on the calling thread, sends it over HTTP on one shared
 * background thread, and reports the result on the main thread. Sends run one at a time, in the
 * order trackEvent was called. A status outside 2xx or an I/O failure becomes an EventError; on
 * success onSuccess gets null.
 */
package sdk.lib.core.events;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.lib.core.callback.EventCallback;
import sdk.lib.core.errors.EventError;

/**
 * Reports what the user did with a push ("open", ...) to the push service's events endpoint: a
 * POST of {"event", "timestamp", "push": the push's string extras} as JSON. The endpoint is a
 * setting (setEndpoint); with none set, every event fails at once.
 */
public final class PushEvents {
    /**
     * A single worker thread, so requests go out one after another.
     */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    /**
     * Volatile, so an endpoint set on one thread is seen by trackEvent on any other.
     */
    private static volatile String endpoint;

    private PushEvents() {
    }

    public static void setEndpoint(String url) {
        endpoint = url;
    }

    public static void trackEvent(String event, Intent intent, EventCallback<Void> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // Read once into a local, so the whole request uses one endpoint even if setEndpoint runs
        // in the meantime.
        String target = endpoint;
        if (target == null) {
            // Even this failure is posted rather than called directly, so the callback always runs
            // on the main thread and never inside trackEvent.
            main.post(() -> callback.onError(new EventError(0, "No events endpoint is set")));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("event", event);
            body.put("timestamp", System.currentTimeMillis());
            JSONObject push = new JSONObject();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Only String extras go into push; numbers, booleans and values of other types are
                // left out.
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        push.put(key, value);
                    }
                }
            }
            body.put("push", push);
        } catch (JSONException e) {
            // A JSONException reaches the caller as an unchecked exception, before anything is
            // sent.
            throw new IllegalArgumentException(e);
        }
        // Encoded before the hand-off, so the background thread receives only finished bytes.
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        SENDER.execute(() -> {
            EventError error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Both timeouts are 10 seconds, given in milliseconds.
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
                int status = connection.getResponseCode();
                // Any status outside 200 to 299, such as 302 or 500, is a failure that carries the
                // server's reason phrase.
                if (status < 200 || status > 299) {
                    error = new EventError(status, connection.getResponseMessage());
                }
                connection.disconnect();
            } catch (IOException e) {
                // With no response the status is 0, and a null exception message becomes the text
                // "null".
                error = new EventError(0, String.valueOf(e.getMessage()));
            }
            // Copied into an effectively final variable so that the main-thread lambda can capture
            // it.
            EventError failed = error;
            main.post(() -> {
                if (failed == null) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(failed);
                }
            });
        });
    }
}
