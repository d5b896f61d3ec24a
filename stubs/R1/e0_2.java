// Stand-in for R1.e0_2, an obfuscated Compose UI class: a Placeable that a measured layout node
// hands out.
package R1;

import androidx.compose.ui.layout.Placeable;

public abstract class e0_2 extends Placeable {
}
