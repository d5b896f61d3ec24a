// Stand-in for G3.f0_2, an obfuscated interface of the Media3 player: a listener told of a
// playback error and of the first frame rendered.
package G3;

public interface f0_2 {
    void onPlayerError(O3.l_2 error);

    void onRenderedFirstFrame();
}
