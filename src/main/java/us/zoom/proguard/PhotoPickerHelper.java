/*
 * Builds a get-content intent for openable images with multiple selection allowed, wraps it in a
 * chooser titled by the string resource and starts it from the fragment, so the result reaches
 * that fragment under requestCode.
 */
package us.zoom.proguard;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Opens the system's picker of images, for the fragment's onActivityResult under requestCode. */
public final class PhotoPickerHelper {
    private PhotoPickerHelper() {
    }

    /** Lets the user pick one or more images; titleRes heads the chooser. */
    public static void choosePhoto(Fragment fragment, int titleRes, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(titleRes)), requestCode);
    }
}
