// Stand-in for w.l_2, AndroidX Browser's CustomTabColorSchemeParams.Builder under its shrunk name: p, the
// toolbar colour (none until set).
package w;

public final class l_2 {
    public Integer p;
}
