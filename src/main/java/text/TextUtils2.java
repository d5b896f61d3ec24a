package text;

/**
 * Text helpers shared by the registries: isEmpty tells text that is null or has no characters.
 */
public class TextUtils2 {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
