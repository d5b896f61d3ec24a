// Stand-in for Bh.e_2, the obfuscated name of Ktor's OutgoingContent: the body of a request.
package Bh;

public abstract class e_2 {
}
