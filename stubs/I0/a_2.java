// Stand-in for I0.a_2, an obfuscated Compose foundation file (an AAR): a throws the
// IllegalArgumentException of a failed precondition with the given message.
package I0;

public final class a_2 {
    private a_2() {
    }

    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
