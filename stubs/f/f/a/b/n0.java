// Stand-in for an obfuscated class of ExoPlayer 2 (an AAR, not published under this name): the
// player factory.
package f.f.a.b;

import f.f.a.b.h2.f_2;

public final class n0 {
    private n0() {
    }

    public static r1 newSimpleInstance(l0 renderersFactory, f_2 trackSelector, j0 loadControl) {
        // Ignores selector and load control.
        return new r1(renderersFactory.context);
    }
}
