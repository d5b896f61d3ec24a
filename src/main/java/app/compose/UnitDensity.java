/*
 * A Density with both density and font scale fixed at 1, so dp and sp values convert to pixels
 * one-to-one.
 */
package app.compose;

import androidx.compose.ui.unit.Density;

public final class UnitDensity implements Density {
    @Override // androidx.compose.ui.unit.Density
    public final float getFontScale() {
        return 1.0f;
    }

    @Override // androidx.compose.ui.unit.Density
    public final float getDensity() {
        return 1.0f;
    }
}
