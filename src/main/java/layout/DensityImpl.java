/*
 * Provides a fixed Density in which both the density and the font scale are 1, so one dp maps to
 * one pixel.
 */
package layout;

import androidx.compose.ui.unit.Density;

public final class DensityImpl implements Density {

    @Override
    public final float getFontScale() {
        return 1.0f;
    }

    @Override
    public final float getDensity() {
        return 1.0f;
    }
}
