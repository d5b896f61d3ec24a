package app.transport;

/**
 * A transport scheduler: it holds what it needs to hand events on to their backend
 * (DefaultTransport).
 */
public interface Transport {
}
