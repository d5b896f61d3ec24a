// Stand-in for G4.p, an obfuscated class of the Media3 extractors: a stream reader whose caption
// outputs are L.
package G4;

import java.util.ArrayList;
import java.util.List;

public final class p {
    public final List<m4.a_2.CaptionOutput> L = new ArrayList<>();
}
