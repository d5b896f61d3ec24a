// Stand-in for the Flutter engine (the host program, not in this repository): a stream of events
// to the Dart side. Dart starts and stops it with the method calls "listen" and "cancel"; each
// event goes to Dart as a success or error envelope, the end of the stream as an empty message.
package io.flutter.plugin.common;

import android.util.Log;
import java.util.concurrent.atomic.AtomicReference;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public EventChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        AtomicReference<EventSink> active = new AtomicReference<>();
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            if ("listen".equals(call.method)) {
                EventSink sink = new Sink(active);
                if (active.getAndSet(sink) != null) {
                    // A new listen replaces the old one, which is cancelled first.
                    try {
                        handler.onCancel(null);
                    } catch (RuntimeException e) {
                        Log.e("EventChannel#" + name, "Failed to close existing event stream", e);
                    }
                }
                try {
                    handler.onListen(call.arguments, sink);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    // A failing onListen is not logged here; the real EventChannel logs it before
                    // sending the error envelope.
                    active.set(null);
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else if ("cancel".equals(call.method)) {
                if (active.getAndSet(null) == null) {
                    reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                    return;
                }
                try {
                    handler.onCancel(call.arguments);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    // A failing onCancel is not logged here, unlike the real EventChannel.
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else {
                reply.reply(null);
            }
        });
    }

    private final class Sink implements EventSink {
        private final AtomicReference<EventSink> active;
        private boolean ended;

        Sink(AtomicReference<EventSink> active) {
            this.active = active;
        }

        private boolean live() {
            return !ended && active.get() == this;
        }

        @Override
        public void success(Object event) {
            if (live()) {
                messenger.send(name, codec.encodeSuccessEnvelope(event));
            }
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            if (live()) {
                messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
            }
        }

        @Override
        public void endOfStream() {
            if (live()) {
                ended = true;
                messenger.send(name, null);
            }
        }
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
