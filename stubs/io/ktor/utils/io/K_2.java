// Stand-in for io.ktor.utils.io.K_2, an obfuscated file of Ktor's I/O functions (ktor-io; not
// published under this name): b writes bytes to a channel; d runs a writer block into a new channel
// (here at once, closing the channel after it) and gives the writer, whose a is that channel.
package io.ktor.utils.io;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class K_2 {
    private K_2() {
    }

    public static void b(m_2 channel, byte[] bytes, int length) {
        channel.write(bytes, 0, length);
    }

    public static Writer d(CoroutineScope scope, CoroutineContext context, qh.D_2 block) {
        m_2 channel = new m_2(false);
        block.a(channel);
        channel.i();
        return new Writer(channel);
    }

    /** A writer job's channel. */
    public static final class Writer {
        public final m_2 a;

        Writer(m_2 channel) {
            this.a = channel;
        }
    }
}
