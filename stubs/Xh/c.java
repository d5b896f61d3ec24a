// Stand-in for Xh.c, the obfuscated name of RxJava's ObjectHelper: a throws a
// NullPointerException with the message when the object is null.
package Xh;

public final class c {
    private c() {
    }

    public static Object a(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
