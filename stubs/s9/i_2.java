// Stand-in for an obfuscated class of the Flexbox layout library (an AAR, not published under this
// name): the saved state of a FlexboxLayoutManager, the anchor position and its offset.
package s9;

public class i_2 {
    public int p;
    public int B;
}
