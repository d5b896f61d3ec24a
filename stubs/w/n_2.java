// Stand-in for w.n_2, AndroidX Browser's CustomTabsIntent under its shrunk name: a(context, uri) opens the
// page (launchUrl) with the built VIEW intent.
package w;

public final class n_2 {
    public final android.content.Intent intent;

    public n_2(android.content.Intent intent) {
        this.intent = intent;
    }

    public void a(android.content.Context context, android.net.Uri uri) {
        intent.setData(uri);
        context.startActivity(intent);
    }
}
