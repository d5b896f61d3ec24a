package rpc;

/** Hears what arrives on one stream of a call; the stream is started with it. */
public interface StreamListener {
}
