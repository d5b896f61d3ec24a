// Stand-in for Bh.a_2, the obfuscated name of Ktor's OutgoingContent.WriteChannelContent: a body
// that writes itself to a channel (f).
package Bh;

public abstract class a_2 extends e_2 {
    public abstract void f(io.ktor.utils.io.m_2 channel);
}
