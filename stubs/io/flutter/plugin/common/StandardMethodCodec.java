// Stand-in for the Flutter engine (the host program, not in this repository): method calls as
// [method, arguments], a success envelope as [0, result], an error envelope as
// [1, code, message, details], each encoded by a StandardMessageCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * The real StandardMethodCodec writes the method name and arguments as two values in a row and
 * starts an envelope with a bare 0 or 1 byte rather than a list, so its bytes differ from these.
 */
public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        return messageCodec.encodeMessage(Arrays.asList(call.method, call.arguments));
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object decoded = messageCodec.decodeMessage(message);
        if (decoded instanceof List && ((List<?>) decoded).size() == 2 && ((List<?>) decoded).get(0) instanceof String) {
            List<?> list = (List<?>) decoded;
            return new MethodCall((String) list.get(0), list.get(1));
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return messageCodec.encodeMessage(Arrays.asList(0, result));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return messageCodec.encodeMessage(Arrays.asList(1, code, message, details));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object decoded = messageCodec.decodeMessage(envelope);
        if (decoded instanceof List && !((List<?>) decoded).isEmpty()) {
            List<?> list = (List<?>) decoded;
            if (Integer.valueOf(0).equals(list.get(0)) && list.size() == 2) {
                return list.get(1);
            }
            if (Integer.valueOf(1).equals(list.get(0)) && list.size() == 4) {
                throw new FlutterException((String) list.get(1), (String) list.get(2), list.get(3));
            }
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }
}
