// Stand-in for w.m_2, AndroidX Browser's CustomTabsIntent.Builder under its shrunk name: b is the default
// colour scheme's builder (its toolbar colour p), a() builds the intent that opens a page in a Custom Tab.
package w;

public final class m_2 {
    public final l_2 b = new l_2();

    public n_2 a() {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.putExtra("android.support.customtabs.extra.SESSION", (android.os.Bundle) null);
        if (b.p != null) {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", b.p.intValue());
        }
        return new n_2(intent);
    }
}
