// Stand-in for Ji.q0_2, an obfuscated class of kotlin-reflect: an error in reflection's own workings.
package Ji;

public final class q0_2 extends Error {
    public q0_2(String message) {
        super(message);
    }
}
