/*
 * Passes each value change of a single Slider to SliderViewHolder.showSelectedValue, truncating
 * the float position to an int index.
 */
package app.chat.ui4;

import com.google.android.material.slider.Slider;

public final class SingleSliderListener implements com.google.android.material.slider.j_2 {
    public final SliderViewHolder owner;

    public SingleSliderListener(final SliderViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(Slider slider, float v, boolean b) {
        owner.showSelectedValue((int) v);
    }
}
