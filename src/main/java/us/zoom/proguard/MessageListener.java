package us.zoom.proguard;

/** Gets the messages of one kind that a service passes on. */
public interface MessageListener<T> {
    void onMessageReceived(T message);
}
