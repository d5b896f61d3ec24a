// Stand-in for Apache Tika's ExternalParser (tika-core) as far as the code calls it: a, the
// obfuscated body of the thread that drains an external program's output stream it ignores, reads
// the stream to its end and closes it.
package org.apache.tika.parser.external;

import java.io.IOException;
import java.io.InputStream;

public class ExternalParser {
    public static void a(InputStream stream) {
        byte[] buffer = new byte[4096];
        try {
            while (stream.read(buffer) != -1) {
                // Drained so the program writing it does not block.
            }
        } catch (IOException ignored) {
            // The program closed its end.
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
