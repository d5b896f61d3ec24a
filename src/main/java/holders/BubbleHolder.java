/*
 * Bridges one socket's listener callbacks to two consumers: a dispatcher that runs queued message
 * handlers in arrival order, and readers blocked until the connection ends. onOpen records the
 * socket and announces the connection. Closing and failure both lead into end(), which announces
 * the disconnect, queues END behind any pending messages and then releases the latch.
 */
package holders;

import callbacks.ConnectionCallback;
import connecting.ConnectHandler;
import messaging.MessageHandler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One open socket. Arriving messages wait in a queue until {@link #dispatchCallbacks} hands them
 * to the message handler; {@link #read} waits until the socket has ended.
 */
public class BubbleHolder extends WebSocketListener {
    /**
     * Compared by identity in dispatchCallbacks; a no-op that marks the end of the queue.
     */
    private static final Runnable END = () -> { };

    private final ConnectionCallback callback;
    private final MessageHandler messageHandler;
    private final ConnectHandler connectHandler;
    /**
     * Unbounded, so onMessage never blocks the socket's reader thread.
     */
    private final LinkedBlockingQueue<Runnable> pending = new LinkedBlockingQueue<>();
    private final CountDownLatch ended = new CountDownLatch(1);
    private volatile WebSocket webSocket;
    private volatile boolean open;

    public BubbleHolder(ConnectionCallback callback, MessageHandler messageHandler, ConnectHandler connectHandler) {
        this.callback = callback;
        this.messageHandler = messageHandler;
        this.connectHandler = connectHandler;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        WebSocket socket = webSocket;
        if (socket != null) {
            // 1000 is the normal-closure code; before onOpen there is no socket and nothing
            // happens.
            socket.close(1000, "closed");
        }
    }

    public boolean send(String text) {
        WebSocket socket = webSocket;
        // False before open, after end, or when the socket refuses the text.
        return open && socket != null && socket.send(text);
    }

    /** Waits until the socket has ended. */
    public void read() throws InterruptedException {
        ended.await();
    }

    /** Hands each arriving message to the message handler, until the socket has ended. */
    public void dispatchCallbacks() throws InterruptedException {
        while (true) {
            // END is queued once, so only one dispatcher returns; any other caller keeps waiting.
            Runnable next = pending.take();
            if (next == END) {
                return;
            }
            next.run();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        this.webSocket = webSocket;
        open = true;
        if (callback != null) {
            callback.onConnected();
        }
        if (connectHandler != null) {
            connectHandler.onConnect();
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (messageHandler != null) {
            // With no message handler, arriving messages are dropped.
            pending.add(() -> messageHandler.onMessage(text));
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the peer's close with the same code, which completes the closing handshake.
        webSocket.close(code, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        end();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        end();
    }

    private void end() {
        // Skips an end call that arrives after the latch was released.
        if (ended.getCount() == 0) {
            return;
        }
        open = false;
        if (callback != null) {
            callback.onDisconnected();
        }
        if (connectHandler != null) {
            connectHandler.onDisconnect();
        }
        // Queued after the callbacks and before the countdown, so read returns only after the
        // disconnect callbacks ran, and messages ahead of END still dispatch.
        pending.add(END);
        ended.countDown();
    }
}
