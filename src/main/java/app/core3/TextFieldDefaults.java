/*
 * Exposes TextFieldStyle.DEFAULT as the default style for text fields.
 */
package app.core3;

public abstract class TextFieldDefaults {
    public static final TextFieldStyle defaultStyle = TextFieldStyle.DEFAULT;
}
