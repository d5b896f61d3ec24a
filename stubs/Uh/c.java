// Stand-in for Uh.c, an obfuscated exception of RxJava (not published under this name) that is
// reported as it is when it can't be delivered.
package Uh;

public class c extends RuntimeException {
    public c(String message) {
        super(message);
    }
}
