// Stand-in for an obfuscated class of the Flexbox layout library (an AAR, not published under this
// name): the layout params of a flex item in a FlexboxLayoutManager (order, grow, shrink,
// align-self, basis, min and max sizes, wrap-before), as ParcelCreator reads them.
package s9;

import android.view.ViewGroup;

public class e_2 extends ViewGroup.MarginLayoutParams {
    public int p;
    public float B;
    public float G;
    public int H;
    public float I;
    public int J;
    public int K;
    public int L;
    public int M;
    public boolean N;

    public e_2(int width, int height) {
        super(width, height);
    }
}
