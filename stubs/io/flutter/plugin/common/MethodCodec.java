// Stand-in for the Flutter engine (the host program, not in this repository).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Turns method calls and their answers (envelopes) into bytes and back. */
public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall call);

    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    /**
     * The real MethodCodec also has encodeErrorEnvelopeWithStacktrace, which is absent here.
     */
    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    /** Gives the result of a success envelope; throws FlutterException for an error envelope. */
    Object decodeEnvelope(ByteBuffer envelope);
}
