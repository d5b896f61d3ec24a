/*
 * Pairs queued messages with outstanding requests. Each call records its side under the queue
 * lock, then deliver hands over one message per request until either side runs out.
 */
package rpc;

import java.util.ArrayDeque;
import java.util.function.Consumer;

/**
 * Holds the messages read off a stream until they are asked for: each request hands on one
 * message, now or as soon as one arrives.
 */
public final class MessageDeframer {
    private final ArrayDeque<Object> messages = new ArrayDeque<>();
    private final Consumer<Object> sink;
    private int requested;

    public MessageDeframer(Consumer<Object> sink) {
        this.sink = sink;
    }

    public void messageArrived(Object message) {
        synchronized (messages) {
            messages.add(message);
        }
        deliver();
    }

    public void requestMessages() {
        synchronized (messages) {
            requested++;
        }
        deliver();
    }

    private void deliver() {
        while (true) {
            Object next;
            synchronized (messages) {
                if (requested == 0 || messages.isEmpty()) {
                    return;
                }
                // For example, two requests followed by one message hand that message on and leave
                // one request counted for the next arrival.
                requested--;
                next = messages.poll();
            }
            // The sink runs outside the lock, so other threads can queue messages or requests
            // while it works.
            sink.accept(next);
        }
    }
}
