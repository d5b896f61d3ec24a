// Stand-in for Xc.l_2, an obfuscated class of kotlin-reflect: X0 gives the annotations of a Java
// element, resolved in a context.
package Xc;

public final class l_2 {
    public final Object context;
    public final Object element;

    private l_2(Object context, Object element) {
        this.context = context;
        this.element = element;
    }

    public static l_2 X0(Object context, Object element) {
        return new l_2(context, element);
    }
    /** Whether the char at index of text is upper case (I0). */
    public static boolean I0(int index, String text) {
        return Character.isUpperCase(text.charAt(index));
    }

    /** text in lower case, whatever the locale (f1). */
    public static String f1(String text) {
        return text.toLowerCase(java.util.Locale.ROOT);
    }
}
