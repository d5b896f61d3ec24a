/*
 * Builds a tablet home page whose whole view is a meeting toolbar, created anew in each
 * onCreateView and linked back to this fragment. The toolbar is refreshed on every resume, and
 * getToolbar hands it to other code.
 */
package us.zoom.proguard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.view.schedule.ZmTabletMeetingToolbar;

/** The home page on a tablet: the meeting toolbar, which shows its dialogs in this page; it is brought up to date when the page shows. */
public class HomeFragment extends ZMFragmentBase {
    private ZmTabletMeetingToolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toolbar = new ZmTabletMeetingToolbar(inflater.getContext());
        toolbar.setHomeFragment(this);
        return toolbar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // toolbar is set only in onCreateView, so it is null until the view has been built, and
        // getToolbar returns null in that time too.
        if (toolbar != null) {
            toolbar.refresh();
        }
    }

    public ZmTabletMeetingToolbar getToolbar() {
        return toolbar;
    }
}
