/*
 * connect turns a ws or wss URL into its http or https form. It adds the token and params as query
 * parameters and the headers to the upgrade request. It then opens the socket with a copy of the
 * shared client that uses this instance's connect timeout. The BubbleHolder built for that call is
 * stored in socketHandler and receives the socket's events. send later writes through that same
 * holder, so connect must run first, or send drops the request.
 */
package socket;

import callbacks.ConnectionCallback;
import connecting.ConnectHandler;
import errors.ConfigurationException;
import holders.BubbleHolder;
import messaging.MessageHandler;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens one socket connection through OkHttp and sends its requests, one at a time. */
public class SocketClient {
    /** The HTTP client connections are made with; a setting, so a test can give its own trust. */
    public static volatile OkHttpClient httpClient = new OkHttpClient();

    /**
     * Read when connect builds a holder; assigning a new listener afterwards does not reach a
     * holder that was already built.
     */
    public ConnectionCallback listener;
    /**
     * Volatile, so a send on another thread sees the holder that the latest connect stored; it
     * stays null until connect gets that far.
     */
    public volatile BubbleHolder socketHandler;
    /**
     * The connect timeout applied to the socket. It is read on each connect call, so a change
     * affects only later connections.
     */
    public long timeoutMillis = 30_000L;
    /**
     * A single worker thread, so any tasks submitted to it run one after another, in the order
     * they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Connects to url (ws or wss). The token and params go in the query, the headers with the
     * upgrade request; extras and the connection id are kept for the log.
     */
    public void connect(String url, String token, MessageHandler messageHandler, ConnectHandler handler, Hashtable headers,
            Hashtable params, Hashtable extras, String connectionId) throws ConfigurationException {
        String httpUrl = url.startsWith("wss://") ? "https://" + url.substring(6)
                : url.startsWith("ws://") ? "http://" + url.substring(5) : null;
        // HttpUrl.parse returns null for text it cannot read, so an unknown scheme and a malformed
        // address both end in the same exception.
        HttpUrl parsed = httpUrl == null ? null : HttpUrl.parse(httpUrl);
        if (parsed == null) {
            throw new ConfigurationException("Invalid socket URL: " + url);
        }
        HttpUrl.Builder query = parsed.newBuilder();
        // A null token adds nothing; any other value is added under the name "token".
        if (token != null) {
            query.addQueryParameter("token", token);
        }
        if (params != null) {
            // The Hashtable is raw, so keys and values are turned into text with String.valueOf.
            // addQueryParameter appends, so a params key "token" is added beside the token rather
            // than replacing it.
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                query.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        Request.Builder request = new Request.Builder().url(query.build());
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // header replaces any earlier value of the same name, unlike the query parameters
                // above, which are appended.
                request.header(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        // Stored before the socket is opened, and it replaces the holder from any earlier connect,
        // so later sends go to this connection.
        BubbleHolder holder = new BubbleHolder(listener, messageHandler, handler);
        socketHandler = holder;
        // newBuilder shares the shared client's settings but applies this timeout only to this
        // connection. newWebSocket returns at once and reports the socket's progress to the
        // holder.
        httpClient.newBuilder().connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build()
                .newWebSocket(request.build(), holder);
    }

    /** Sends the request as one text message: its headers and its body. */
    public void send(SocketRequest request) {
        // The holder is read once into a local, so a concurrent connect cannot swap it midway;
        // when no holder exists yet, the request is dropped without error.
        BubbleHolder holder = socketHandler;
        if (holder == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            // The header map becomes a nested object, as in {"headers":{"id":"7"},"body":"ping"}.
            // With org.json, putting a null body leaves the "body" key out.
            message.put("headers", new JSONObject(request.headers));
            message.put("body", request.body);
            holder.send(message.toString());
        } catch (JSONException e) {
            // JSON failures are rethrown unchecked, so callers of send need not declare them.
            throw new IllegalArgumentException(e);
        }
    }
}
