// Stand-in for R1.e0_2, an obfuscated Compose UI class: a Placeable that a measured layout node
// hands out, with the width and height it was measured at.
package R1;

import androidx.compose.ui.layout.Placeable;

public abstract class e0_2 extends Placeable {
    public int width;
    public int height;
}
