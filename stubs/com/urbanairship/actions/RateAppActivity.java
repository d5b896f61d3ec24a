// Stand-in for Airship's rate-app screen (an AAR, not on Maven Central): an activity that shows
// nothing of its own.
package com.urbanairship.actions;

import android.app.Activity;

/**
 * Shows nothing, while Airship's rate-app activity shows a dialog asking the user to rate the app.
 */
public class RateAppActivity extends Activity {
}
