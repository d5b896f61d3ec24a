// Stand-in for us.google.protobuf.InvalidProtocolBufferException, the meeting module's bundled (shaded) protobuf's exception: bytes that don't parse as the message asked for.
package us.google.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    public InvalidProtocolBufferException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
