// Stand-in for an obfuscated class of ExoPlayer 2 (an AAR, not published under this name): the
// default track selector, choosing tracks through the given selection factory.
package f.f.a.b.h2;

public class f_2 {
    public final d_2.d_3 selectionFactory;

    public f_2(d_2.d_3 selectionFactory) {
        this.selectionFactory = selectionFactory;
    }
}
