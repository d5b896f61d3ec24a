// Stand-in for us.google.protobuf.c0_2, the obfuscated name of the meeting module's bundled (shaded)
// protobuf's InvalidProtocolBufferException: bytes that don't parse as the message asked for.
package us.google.protobuf;

import java.io.IOException;

public class c0_2 extends InvalidProtocolBufferException {
    public c0_2(String message) {
        super(message);
    }

    public c0_2(IOException cause) {
        super(cause);
    }
}
