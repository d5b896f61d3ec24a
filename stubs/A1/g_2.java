// Stand-in for A1.g_2, an obfuscated Compose graphics class: a paint, holding the platform paint
// it draws with in G.
package A1;

public final class g_2 {
    public final Object G = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
}
