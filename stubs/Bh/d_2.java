// Stand-in for Bh.d_2, the obfuscated name of Ktor's OutgoingContent.ReadChannelContent: a body read
// from a channel (e).
package Bh;

public abstract class d_2 extends e_2 {
    public abstract io.ktor.utils.io.m_2 e();
}
