// Stand-in for io.ktor.utils.io.O_2, an obfuscated library exception class (no published package
// holds this name): the failure of an RTSP exchange, with a message or a cause.
package io.ktor.utils.io;

import java.io.IOException;

public class O_2 extends IOException {
    public final int errorCode;

    public O_2(String message) {
        super(message);
        this.errorCode = 0;
    }

    public O_2(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
