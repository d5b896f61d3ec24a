/*
 * Checks and requests the image-reading permission, picking its name by Android version, and shows
 * a plain dialog when it was refused. checkImagePermission only starts a request; the answer comes
 * later through the fragment. Every call first needs a fragment; a detached fragment counts as not
 * holding the permission, and no dialog is shown for it.
 */
package us.zoom.proguard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.videomeetings.R;

/** The permission to read the user's images (media images from Android 13, storage before). */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /**
     * Android 13 (T) and later use the media-images permission; older versions use the storage
     * one.
     */
    private static String imagePermission() {
        return ZmOsUtils.isAtLeastT() ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static boolean hasImagePermission(Fragment fragment) {
        Context context = fragment.getContext();
        // A detached fragment has no context, so the answer is false rather than a crash.
        return context != null && context.checkSelfPermission(imagePermission()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the permission is held; if not, asks the user for it, and the answer comes to the
     * fragment's onRequestPermissionsResult under requestCode.
     */
    public static boolean checkImagePermission(Fragment fragment, int requestCode) {
        if (hasImagePermission(fragment)) {
            return true;
        }
        // The request is asynchronous: false means "asked, wait for onRequestPermissionsResult",
        // not "refused".
        fragment.requestPermissions(new String[] {imagePermission()}, requestCode);
        return false;
    }

    /** Tells the user that the feature needs the permission they refused. */
    public static void showPermissionDeniedDialog(Fragment fragment, String permission) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // The permission name is formatted into the message; OK has no listener, so tapping it
        // only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.zm_permission_denied_message, permission))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
