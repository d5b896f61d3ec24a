/*
 * Gathers the state of one socket connection in public fields that other code reads and writes.
 * The volatile fields can be read across threads without locking; the rest carry no such
 * guarantee. The status codes, listener kinds and message queue connect this state to the code
 * that opens the socket and the thread that hands messages on.
 */
package sessions;

import configs.DepartmentClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Timer;

import listeners.PexListener;
import socket.SocketClient;

/**
 * One socket connection and its state. status: 1 connecting, 2 closed (a connect may start),
 * 3 waiting to retry, 4 connected.
 */
public class PexConnection {
    public final Object lock = new Object();
    public volatile SocketClient client;
    public Timer timer;
    /**
     * Starts at 2 (closed), so the first connect may begin at once.
     */
    public volatile int status = 2;
    public volatile boolean reconnectAllowed;
    public volatile boolean pingActive;
    public int retryCount;
    public DepartmentClickListener config;
    /** Host (and port) to connect to instead of subdomain.domain. */
    public String hostOverride;
    public long connectStartTime;
    /**
     * Hashtable refuses null keys and values, and its methods are synchronized.
     */
    public final Hashtable connectParams = new Hashtable();
    public final Hashtable connectExtras = new Hashtable();
    /** Listeners by the kind of event they follow; 4 is the connection's status. */
    public final HashMap<Integer, ArrayList<PexListener>> listeners = new HashMap<>();

    /** Told of the socket's opening, closing and the messages it gets. */
    public callbacks.ConnectionCallback callback;
    /** How the socket is opened: its user agent and the decryptor of secured messages. */
    public final Settings settings = new Settings();
    /** The key secured messages are encrypted with, or null when none was agreed. */
    public String encryptionKey;
    /** The open socket, through which acknowledgements go back. */
    public okhttp3.WebSocket webSocket;
    /** Messages that arrived and wait for the dispatcher thread. */
    public final java.util.concurrent.LinkedBlockingQueue<Hashtable<String, Object>> messageQueue =
            new java.util.concurrent.LinkedBlockingQueue<>();
    /** 1 while the socket is open, 0 after it closed. */
    public volatile int connectionState;
    /** The thread that hands queued messages on, while the socket is open. */
    public volatile worker.WorkerThread dispatcherThread;

    /**
     * Two untyped fields, both null until something sets them.
     */
    public static class Settings {
        public Object userAgent;
        public Object decryptor;
    }
}
