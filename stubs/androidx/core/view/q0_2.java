// Stand-in for androidx.core.view.q0_2, an obfuscated class of AndroidX core (an AAR): the
// WindowInsetsCompat builder used from API 29.
package androidx.core.view;

public final class q0_2 extends t0_2 {
}
