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
    public volatile int status = 2;
    public volatile boolean reconnectAllowed;
    public volatile boolean pingActive;
    public int retryCount;
    public DepartmentClickListener config;
    /** Host (and port) to connect to instead of subdomain.domain. */
    public String hostOverride;
    public long connectStartTime;
    public final Hashtable connectParams = new Hashtable();
    public final Hashtable connectExtras = new Hashtable();
    /** Listeners by the kind of event they follow; 4 is the connection's status. */
    public final HashMap<Integer, ArrayList<PexListener>> listeners = new HashMap<>();
}
