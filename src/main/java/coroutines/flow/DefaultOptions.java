/*
 * One shared DefaultOptions instance extending d_2, with no members of its own.
 */
package coroutines.flow;

public final class DefaultOptions extends com.bumptech.glide.d_2 {
    public static final DefaultOptions DEFAULT = new DefaultOptions();
}
