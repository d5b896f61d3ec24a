// Stand-in for H7.e0_2, an obfuscated lambda class of Compose's focus search: told the focus target
// the search found, it moves the focus there and tells whether that worked.
package H7;

public interface e0_2 {
    boolean invoke(y1.w_2 found);
}
