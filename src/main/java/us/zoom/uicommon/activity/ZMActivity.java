package us.zoom.uicommon.activity;

import androidx.fragment.app.FragmentActivity;

/** The base of the app's own activities, which host its fragments. */
public class ZMActivity extends FragmentActivity {
}
