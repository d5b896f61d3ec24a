// Stand-in for Uh.d_2, an obfuscated exception of RxJava (not published under this name) that is
// reported as it is when it can't be delivered.
package Uh;

public class d_2 extends RuntimeException {
    public d_2(String message) {
        super(message);
    }
}
