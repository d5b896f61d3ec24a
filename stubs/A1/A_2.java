// Stand-in for A1.A_2, an obfuscated class of Compose UI graphics (an AAR): the graphics context, which
// makes the layers content is drawn in.
package A1;

import java.util.ArrayList;
import java.util.List;

public final class A_2 {
    public final List<graphicslayer.GraphicsLayer> layers = new ArrayList<>();

    public graphicslayer.GraphicsLayer a() {
        graphicslayer.GraphicsLayer layer = new graphicslayer.GraphicsLayer();
        layers.add(layer);
        return layer;
    }
}
