// Stand-in for the Flutter engine (the host program, not in this repository): an Android view
// that the Dart side embeds.
package io.flutter.plugin.platform;

import android.view.View;

/**
 * The real interface also has default methods for view attachment and input connections, which are
 * absent here.
 */
public interface PlatformView {
    View getView();

    void dispose();
}
