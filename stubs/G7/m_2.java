// Stand-in for G7.m_2, an obfuscated state class of an outside pager library (an AAR): the largest
// extents its anchored content took, in pixels: b top, c bottom (heights), d start, e end (widths).
package G7;

public final class m_2 {
    public final Extent b = new Extent();
    public final Extent c = new Extent();
    public final Extent d = new Extent();
    public final Extent e = new Extent();

    /** One observable extent. */
    public static final class Extent {
        private volatile int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
