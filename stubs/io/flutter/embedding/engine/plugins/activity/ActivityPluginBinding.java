// Stand-in for the Flutter engine (the host program, not in this repository): what an
// ActivityAware plugin gets of the activity.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Only the activity is offered; the real binding also adds activity-result and permission
 * listeners.
 */
public interface ActivityPluginBinding {
    Activity getActivity();
}
