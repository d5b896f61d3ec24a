/*
 * Joins a message's lines with the RTSP line separator, encodes them as UTF-8, writes them in one
 * call and flushes at once.
 */
package rtsp;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import text.LineJoiner;

/** Writes RTSP messages, given as their lines, to the connection to the server. */
public final class MessageChannel {
    private final OutputStream output;

    public MessageChannel(OutputStream output) {
        this.output = output;
    }

    public void send(List<String> lines) {
        String message = new LineJoiner(RtspText.LINE_SEPARATOR, lines.size()).join(lines);
        try {
            output.write(message.getBytes(StandardCharsets.UTF_8));
            output.flush();
        } catch (IOException e) {
            // I/O failures become an unchecked IllegalStateException that keeps the cause, so
            // callers need no throws clause.
            throw new IllegalStateException("Failed to send RTSP message", e);
        }
    }
}
