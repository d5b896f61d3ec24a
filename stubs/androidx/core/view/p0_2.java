// Stand-in for androidx.core.view.p0_2, an obfuscated class of AndroidX core (an AAR): the
// WindowInsetsCompat builder used from API 21.
package androidx.core.view;

public final class p0_2 extends t0_2 {
}
