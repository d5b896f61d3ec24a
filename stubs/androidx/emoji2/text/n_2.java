// Stand-in for androidx.emoji2.text.n_2, an obfuscated class of AndroidX emoji2 (an AAR): an emoji
// configuration that loads its font with a loader.
package androidx.emoji2.text;

public final class n_2 {
    public final m_2 loader;

    public n_2(m_2 loader) {
        this.loader = loader;
    }
}
