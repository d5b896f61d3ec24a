// Stand-in for H3.h, an obfuscated class of Airship's HTTP support: D tells whether an HTTP status
// is a success (2xx).
package H3;

public final class h {
    private h() {
    }

    public static boolean D(int status) {
        return status / 100 == 2;
    }
}
