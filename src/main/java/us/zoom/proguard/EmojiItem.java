/*
 * Base of picker entries; each subclass supplies its own string id.
 */
package us.zoom.proguard;

/** An entry of the emoji picker, known by its id. */
public abstract class EmojiItem {
    public abstract String getId();
}
