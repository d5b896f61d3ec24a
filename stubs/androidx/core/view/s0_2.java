// Stand-in for androidx.core.view.s0_2, an obfuscated class of AndroidX core (an AAR): the
// WindowInsetsCompat builder used from API 34.
package androidx.core.view;

public final class s0_2 extends t0_2 {
}
