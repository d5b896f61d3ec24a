// Stand-in for H0.n0_2, Compose foundation's obfuscated PaddingValues: the padding on each side in
// dp; a and c are the left and right sides for a layout direction, b the bottom and d the top.
package H0;

import androidx.compose.ui.unit.LayoutDirection;

public interface n0_2 {
    float a(LayoutDirection layoutDirection);

    float b();

    float c(LayoutDirection layoutDirection);

    float d();
}
