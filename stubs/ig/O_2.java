// Stand-in for ig.O_2, an obfuscated class of the chat widget's UI helpers: j shows a short toast
// of a string resource.
package ig;

public final class O_2 {
    private O_2() {
    }

    public static void j(int resId) {
        app.util.ToastHelper.showToast(resId);
    }
}
