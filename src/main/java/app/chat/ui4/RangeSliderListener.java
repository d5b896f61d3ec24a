/*
 * Updates the owning SliderViewHolder's selected-value text as a RangeSlider's thumbs move. It
 * shows the two chosen options as locale-formatted integers joined by a dash.
 */
package app.chat.ui4;

import com.google.android.material.slider.RangeSlider;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.schedule.ListUtil;
import mapping.ValueIndexMapper;

public final class RangeSliderListener implements com.google.android.material.slider.a_2 {
    public final SliderViewHolder owner;

    public RangeSliderListener(final SliderViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(Object slider, float v, boolean b) {
        RangeSlider sliderView = (RangeSlider) slider;
        List<Float> values = sliderView.getValues();
        // Each thumb position is mapped to an option index; fewer than two indexes leaves the text
        // unchanged.
        ArrayList<Integer> indexes = ListUtil.map(values, new ValueIndexMapper(10));
        if (indexes.size() > 1) {
            List<String> options = SliderViewHolder.getInputValues(owner.currentMessage);
            NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
            // Each option must parse as a plain integer and each index must lie within the
            // options. For example, options 1000 and 5000 under an English locale show 1,000 -
            // 5,000.
            owner.selectedValueView.setText(nf.format(Integer.parseInt(options.get(indexes.get(0)))) + " - " + nf.format(Integer.parseInt(options.get(indexes.get(1)))));
        }
    }
}
