/*
 * Manages socket connections kept in a static table keyed by connection id. connect creates the
 * connection, client and timer on demand, checks the domain settings and dials; send queues
 * requests; disconnect closes the handler; subscribe installs the connectivity listener. A null id
 * makes every method do nothing, or return null or false. A numeric status gates each action:
 * dialing needs 2, with 3 first reset to 2, while send and isConnected need 4.
 */
package app.websocket;

import android.util.Log;

import callbacks.ConnectionCallback;

import com.google.common.util.concurrent.e0_2;
import com.zoho.livechat.android.utils.LiveChatUtil;

import configs.DepartmentClickListener;

import connecting.ConnectHandler;

import errors.ConfigurationException;

import holders.BubbleHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Timer;

import listeners.PexListener;

import messaging.MessageHandler;

import network.ConnectivityChecker;

import sessions.PexConnection;

import socket.ConnectionUnavailableException;
import socket.SocketClient;
import socket.SocketRequest;

public abstract class WebSocketConnector {
    public static final int DEFAULT_KIND = 0;
    /**
     * This class never removes an entry, so repeated calls with one id reach the same connection
     * object.
     */
    public static final Hashtable<String, PexConnection> connections = new Hashtable<>();

    /**
     * Returns the registered connection for the id, or registers and returns a new one; a null id
     * yields null.
     */
    public static PexConnection getOrCreateConnection(String connectionId) {
        if (connectionId != null) {
            if (connections.containsKey(connectionId)) {
                return connections.get(connectionId);
            }
            PexConnection connection = new PexConnection();
            connections.put(connectionId, connection);
            return connection;
        }
        return null;
    }

    /**
     * Dials only when the socket is not already open and the status ends up at 2; a missing or
     * blank domain or subdomain throws ConfigurationException.
     */
    public static void connect(String connectionId, String token, ConnectHandler handler, MessageHandler messageHandler, Hashtable headers) throws ConfigurationException {
        if (connectionId != null) {
            PexConnection connection = getOrCreateConnection(connectionId);
            // Client and timer are created only when absent and under the connection's lock, so
            // overlapping connect calls do not build two of either.
            synchronized (connection.lock) {
                if (connection.client == null) {
                    (connection.client = new SocketClient()).listener = new ConnectionCallback(connection, 21);
                }
                if (connection.timer == null) {
                    connection.timer = new Timer();
                }
            }
            // A missing client or handler, or any exception from isOpen, counts as not open.
            boolean isOpen;
            try {
                SocketClient client = connection.client;
                if (client != null) {
                    BubbleHolder socketHandler = client.socketHandler;
                    if (socketHandler != null) {
                        isOpen = socketHandler.isOpen();
                    } else {
                        isOpen = false;
                    }
                } else {
                    isOpen = false;
                }
            } catch (Exception e) {
                isOpen = false;
            }
            if (!isOpen) {
                int status = connection.status;
                // Status 1 only turns reconnection off; it stays 1, so the dial step below is
                // skipped.
                if (status == 1) {
                    connection.reconnectAllowed = false;
                }
                // Status 3 is reset to 2, with retries zeroed and pinging stopped, so the dial
                // step below runs in this same call.
                if (status == 3) {
                    connection.pingActive = false;
                    Timer timer = connection.timer;
                    if (timer != null) {
                        // A cancelled Timer cannot schedule again, so a fresh one replaces it.
                        timer.cancel();
                        connection.timer.purge();
                        connection.timer = new Timer();
                    }
                    connection.retryCount = 0;
                    connection.status = 2;
                }
                DepartmentClickListener config = connection.config;
                // This check runs for every status once the socket is not open, so a bad config
                // throws even when no dial would follow; a domain of only spaces counts as blank.
                if (config == null || config.getDomain() == null || connection.config.getDomain().trim().length() == 0
                        || connection.config.getSubDomain() == null
                        || connection.config.getSubDomain().trim().length() == 0) {
                    throw new ConfigurationException("Domain and SubDomain should be given");
                }
                // Moving to 1 before dialing means a later connect call sees 1 and does not dial
                // again.
                if (connection.status == 2) {
                    connection.status = 1;
                    connection.pingActive = false;
                    connection.reconnectAllowed = false;
                    String url = "wss://" + connection.config.getSubDomain() + "." + connection.config.getDomain();
                    if (connection.hostOverride != null) {
                        url = "wss://" + connection.hostOverride;
                    }
                    connection.client.timeoutMillis = 60 * 1000L;
                    try {
                        connection.connectStartTime = System.currentTimeMillis();
                        LiveChatUtil.log("PEX | onBeforeConnect");
                        DepartmentClickListener currentConfig = connection.config;
                        if (currentConfig != null) {
                            currentConfig.log("connect started --->");
                        }
                        connection.client.connect(url + "/pconnect", token, messageHandler, handler, headers,
                                connection.connectParams, connection.connectExtras, connectionId);
                    } catch (ConfigurationException configurationException) {
                        throw configurationException;
                    } catch (Exception e) {
                        Log.e("WMSLibrary", Log.getStackTraceString(e));
                    }
                }
            }
        }
    }

    /**
     * Nothing happens for a null or unknown id, while a known id whose status is not 4 throws
     * ConnectionUnavailableException.
     */
    public static void send(String connectionId, SocketRequest data) throws ConnectionUnavailableException {
        if (connectionId != null) {
            if (connections.containsKey(connectionId)) {
                PexConnection connection = connections.get(connectionId);
                if (connection.status != 4) {
                    throw new ConnectionUnavailableException("No connection available");
                }
                try {
                    SocketClient client = connection.client;
                    // The mobile header is added before the request goes to the client's executor,
                    // so send does not wait for the write.
                    data.headers.put("X-PEX-MOBILE", "true");
                    try {
                        e0_2 sendTask = new e0_2(6, client, data);
                        client.executor.submit(sendTask);
                    } catch (Exception e1) {
                        Log.e("PEX", Log.getStackTraceString(e1));
                    }
                } catch (Exception e) {
                    Log.e("WMSLibrary", Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Unless the status is 2, turns reconnection off and closes the handler; an unknown id or a
     * missing handler changes nothing else, and any exception is only logged.
     */
    public static void disconnect(String connectionId) {
        if (connectionId != null) {
            if (connections.containsKey(connectionId)) {
                PexConnection connection = connections.get(connectionId);
                try {
                    if (connection.status != 2) {
                        connection.reconnectAllowed = false;
                        BubbleHolder socketHandler = connection.client.socketHandler;
                        if (socketHandler != null) {
                            socketHandler.close();
                            return;
                        }
                    }
                } catch (Exception e) {
                    Log.e("WMPEXAdapter", Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Never creates a connection, unlike connect and subscribe.
     */
    public static boolean isConnected(String connectionId) {
        if (connectionId != null) {
            if (connections.containsKey(connectionId) && connections.get(connectionId).status == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves exactly one listener, ConnectivityChecker.listener, under key 4. For example, a
     * registered connection with [A, B] under key 4 has that list cleared and removed, then gets a
     * new list holding only the connectivity listener; an id that is not yet registered is created
     * first.
     */
    public static void subscribe(String connectionId) {
        PexListener connectivityStatus = ConnectivityChecker.listener;
        Integer key = 4;
        if (connectionId != null) {
            if (connections.containsKey(connectionId)) {
                HashMap<Integer, ArrayList<PexListener>> callbacks = connections.get(connectionId).listeners;
                if (callbacks.containsKey(key)) {
                    ArrayList<PexListener> existingListeners = callbacks.get(key);
                    if (existingListeners != null) {
                        // The old list is emptied as well as removed, so any code still holding it
                        // sees no listeners.
                        existingListeners.clear();
                    }
                    callbacks.remove(key);
                }
            }
            HashMap<Integer, ArrayList<PexListener>> connectionListeners = getOrCreateConnection(connectionId).listeners;
            ArrayList<PexListener> keyListeners = connectionListeners.containsKey(key) ? connectionListeners.get(key) : new ArrayList<>();
            if (!keyListeners.contains(connectivityStatus)) {
                keyListeners.add(connectivityStatus);
                connectionListeners.put(key, keyListeners);
            }
        }
    }
}
