/*
 * Shows a text line with the camera's current point and a locate row that reaches the dispatcher
 * as kind 11. The first camera move happens while the view is built, to the card's default point
 * or else the fallback; the fallback comes from the "lat" and "lng" arguments, used only when both
 * are present, otherwise it is (0, 0). moveCamera is the one place cameraTarget changes, and it
 * writes the position line whenever that line exists.
 */
package app.ui5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * The location input a card opens: the map's camera follows the point picked. The locate button
 * moves the camera back to the picked point, else the last known one, else the card's default,
 * else the fallback (the "lat"/"lng" arguments).
 */
public class LocationPickerFragment extends Fragment {

    /** The point the visitor picked, if any. */
    public LatLng selectedLatLng;
    /** The device's last known point, if any. */
    public LatLng lastLatLng;
    /** The point the card asks to start at, if any. */
    public LatLng defaultLatLng;
    public LatLng fallbackLatLng = new LatLng(0, 0);
    /** Where the camera is now. */
    public LatLng cameraTarget;
    public TextView positionText;
    public TextView locateButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With only one of the two keys present, the (0, 0) fallback stays.
        if (args != null && args.containsKey("lat") && args.containsKey("lng")) {
            fallbackLatLng = new LatLng(args.getDouble("lat"), args.getDouble("lng"));
        }
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        positionText = new TextView(layout.getContext());
        layout.addView(positionText);
        locateButton = new TextView(layout.getContext());
        locateButton.setText("Locate");
        layout.addView(locateButton);
        locateButton.setOnClickListener(new app.chat.ui2.DispatchingClickListener(this, 11));
        // The picked and last known points are not consulted here, only the card's default and the
        // fallback.
        moveCamera(defaultLatLng != null ? defaultLatLng : fallbackLatLng, null);
        return layout;
    }

    /** Moves the camera to target and shows where it is; onMoved (if any) runs after. */
    public void moveCamera(LatLng target, Runnable onMoved) {
        // The target is kept even before the text row exists, so a call made before the view is
        // built still records it.
        cameraTarget = target;
        if (positionText != null) {
            // Locale.US keeps a dot as the decimal mark, so the comma between the two numbers
            // stays unambiguous: 12.9716 and 77.5946 show as "12.97160, 77.59460".
            positionText.setText(String.format(Locale.US, "%.5f, %.5f", target.latitude, target.longitude));
        }
        if (onMoved != null) {
            onMoved.run();
        }
    }
}
