/*
 * Carries one message that cannot change; module and type are plain ints, so sender and receiver
 * must use the same ordinals.
 */
package us.zoom.proguard;

/**
 * A message that one module passes to another through the service locator: the module it goes to
 * (a ZmModules ordinal), its kind (the module's message type ordinal) and its data. The receiving
 * service gets it in its onMessageReceived.
 */
public class MessageListener<T> {
    private final int module;
    private final int messageType;
    private final T data;

    public MessageListener(int module, int messageType, T data) {
        this.module = module;
        this.messageType = messageType;
        this.data = data;
    }

    public int getModule() {
        return module;
    }

    public int getMessageType() {
        return messageType;
    }

    public T getData() {
        return data;
    }
}
