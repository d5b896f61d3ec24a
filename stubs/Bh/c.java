// Stand-in for Bh.c, the obfuscated name of Ktor's OutgoingContent.ByteArrayContent: a body given as
// bytes (e).
package Bh;

public abstract class c extends e_2 {
    public abstract byte[] e();
}
