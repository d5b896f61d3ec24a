// Stand-in for Media3's C constants (an AAR): the crypto types a DRM session can report.
package androidx.media3.common;

public final class C {
    private C() {
    }

    public static final int CRYPTO_TYPE_NONE = 0;
    public static final int CRYPTO_TYPE_UNSUPPORTED = 1;
    public static final int CRYPTO_TYPE_FRAMEWORK = 2;
}
