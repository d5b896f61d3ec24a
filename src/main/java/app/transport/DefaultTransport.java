/*
 * Immutable holder of an executor, a handler factory, a client, an interceptor and a listener. It
 * adds no behaviour of its own beyond exposing them.
 */
package app.transport;

import runtime.TransportRuntime;

import backend.HandlerFactory;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import scheduling.Client;

import store.Interceptor;

import sync.Listener;

public final class DefaultTransport implements Transport {
    /**
     * Named after TransportRuntime, so messages from here appear under that class's logger name.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final HandlerFactory handlerFactory;
    public final Client client;
    public final Interceptor interceptor;
    public final Listener listener;

    public DefaultTransport(
            Executor executor, HandlerFactory handlerFactory, Client client, Interceptor interceptor, Listener listener) {
        this.executor = executor;
        this.handlerFactory = handlerFactory;
        this.client = client;
        this.interceptor = interceptor;
        this.listener = listener;
    }
}
