/*
 * Java helpers for text: a null-or-empty check and two composable bodies, each emitting one node
 * through ItemNodes.compose with a factory that builds a ComposeLambda from the same arguments.
 */
package text;

/**
 * Text helpers shared by the registries: isEmpty tells text that is null or has no characters.
 */
public class TextUtils2 {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** A text item: one node carrying it, recomposed with the same item and modifier. */
    public static void TextItemContent(items.TextItem item, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        items.ItemNodes.compose(composer, -1707493224, item, modifier, () -> new app.model.ComposeLambda(item, modifier, changed, 10));
    }

    /**
     * A list of texts, each a text item in [styles]' style at the same index (the default where
     * there is none), under one node.
     */
    public static void TextListContent(java.util.List<?> texts, java.util.Collection<?> styles, androidx.compose.runtime.Composer composer, int changed) {
        // Copying gives index access; styles are read in the collection's iteration order.
        java.util.List<Object> styleList = new java.util.ArrayList<>(styles);
        java.util.List<Object> textItems = new java.util.ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            // Texts past the last style get none, e.g. three texts with one style style only index
            // 0.
            Object style = i < styleList.size() ? styleList.get(i) : null;
            // String.valueOf turns a null text into "null", while a null style stays null.
            textItems.add(new items.TextItem(String.valueOf(texts.get(i)), style == null ? null : String.valueOf(style)));
        }
        // The list node always gets the empty Modifier.
        items.ItemNodes.compose(composer, 1183710574, new items.ListItem(textItems), androidx.compose.ui.Modifier.Companion, () -> new app.model.ComposeLambda(texts, styles, changed, 23));
    }
}
