// Stand-in for an obfuscated class of the Flexbox layout library (an AAR, not published under this
// name): the layout params of a flex item in a FlexboxLayout (grow, shrink, order, basis, min and
// max sizes, wrap-before), as ParcelCreator reads them.
package s9;

import android.view.ViewGroup;

public class g_2 extends ViewGroup.MarginLayoutParams {
    public float N;
    public float O;
    public int P;
    public float Q;
    public int R;
    public int S;
    public int T;
    public int U;
    public boolean V;

    public g_2(int width, int height) {
        super(width, height);
    }
}
