// Stand-in for J4.i_2, an obfuscated class of the Media3 subtitle extractor: c_2 holds every
// sample made, j the time from which samples are written out (unset: all), e writes one out.
package J4;

import java.util.ArrayList;
import java.util.List;

public final class i_2 {
    public final List<h> c_2 = new ArrayList<>();
    public long j = -9223372036854775807L;
    public final List<h> written = new ArrayList<>();

    public void e(h sample) {
        written.add(sample);
    }
}
