// Stand-in for I3.c, an obfuscated class of the Media3 player: the cues shown at one time.
package I3;

import java.util.List;

public final class c {
    public final List<Object> cues;
    public final long presentationTimeUs;

    public c(List<Object> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
