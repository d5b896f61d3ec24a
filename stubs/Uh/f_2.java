// Stand-in for Uh.f_2, the obfuscated name of RxJava's UndeliverableException: an error that had no
// consumer left to take it.
package Uh;

public final class f_2 extends IllegalStateException {
    /**
     * RxJava's UndeliverableException takes only the cause and sets a fixed message.
     */
    public f_2(String message, Throwable cause) {
        super(message, cause);
    }
}
