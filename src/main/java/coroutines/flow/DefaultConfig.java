/*
 * One shared DefaultConfig instance extending d_2, with no members of its own.
 */
package coroutines.flow;

public final class DefaultConfig extends com.bumptech.glide.d_2 {
    public static final DefaultConfig DEFAULT = new DefaultConfig();
}
