// Stand-in for androidx.core.view.r0_2, an obfuscated class of AndroidX core (an AAR): the
// WindowInsetsCompat builder used from API 30.
package androidx.core.view;

public final class r0_2 extends t0_2 {
}
