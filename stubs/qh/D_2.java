// Stand-in for qh.D_2, an obfuscated lambda class of Ktor's client logging (not published under this
// name): the writer block that writes a body into a channel.
package qh;

import io.ktor.utils.io.m_2;
import kotlin.coroutines.Continuation;

public final class D_2 {
    private final Bh.a_2 content;

    public D_2(Bh.a_2 content, Continuation<?> completion) {
        this.content = content;
    }

    public void a(m_2 channel) {
        content.f(channel);
    }
}
