/*
 * Hosts any fragment by class name. The static show methods build an intent carrying the class
 * name, its argument bundle and display extras, and onCreate creates that class by reflection
 * inside the window's content view. Back presses go first to a shown fragment that implements
 * FragmentListener. A requestCode of 0 means a plain start; any other value starts the activity
 * for a result that is returned to the caller.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * An activity that shows one fragment, named by class in its intent with the fragment's
 * arguments. Pages that need a whole screen are opened with it.
 */
public class SimpleActivity extends ZMActivity {

    /**
     * Keys of the intent extras that the show methods write.
     */
    public static final String ARG_FRAGMENT_CLASS = "fragmentClass";
    public static final String ARG_FRAGMENT_ARGS = "fragmentArgs";
    public static final String ARG_ANIM_TYPE = "animType";
    public static final String ARG_SHOW_AS_DIALOG = "showAsDialog";

    /** Told when the soft keyboard opens or closes over the page. */
    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClosed();
    }

    /** A page that takes the back key before the activity closes. */
    public interface FragmentListener {
        /** Whether the page took the back press (then the activity stays). */
        boolean onBackPressed();
    }

    /**
     * The window's content view, so the fragment fills the screen without a layout of its own.
     */
    private static final int CONTENT_ID = android.R.id.content;

    /**
     * Every entry point goes through here, so the class name and arguments extras are always
     * written; args may be null.
     */
    private static Intent intentFor(android.content.Context context, String fragmentClass, Bundle args) {
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGS, args);
        return intent;
    }

    /** Opens the page from a fragment, for a result when requestCode is not 0. */
    public static void showFromFragment(Fragment fragment, String fragmentClass, Bundle args, int requestCode, int animType) {
        // Writes no showAsDialog extra, unlike the other show methods.
        Intent intent = intentFor(fragment.requireContext(), fragmentClass, args);
        intent.putExtra(ARG_ANIM_TYPE, animType);
        if (requestCode != 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    /** Opens the page from a fragment, for a result when requestCode is not 0. */
    public static void show(Fragment fragment, String fragmentClass, Bundle args, int requestCode) {
        // Same as the six-argument show with showAsDialog false and animType 0.
        show(fragment, fragmentClass, args, requestCode, false, 0);
    }

    /** Opens the page from a fragment, as a dialog when showAsDialog, for a result when requestCode is not 0. */
    public static void show(Fragment fragment, String fragmentClass, Bundle args, int requestCode, boolean showAsDialog, int animType) {
        Intent intent = intentFor(fragment.requireContext(), fragmentClass, args);
        intent.putExtra(ARG_SHOW_AS_DIALOG, showAsDialog);
        intent.putExtra(ARG_ANIM_TYPE, animType);
        if (requestCode != 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    /** Opens the page from an activity, for a result when requestCode is not 0. */
    public static void showFromActivity(ZMActivity activity, String fragmentClass, Bundle args, int requestCode, boolean showAsDialog) {
        // Writes no animType extra.
        Intent intent = intentFor(activity, fragmentClass, args);
        intent.putExtra(ARG_SHOW_AS_DIALOG, showAsDialog);
        if (requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fragmentClass = getIntent().getStringExtra(ARG_FRAGMENT_CLASS);
        // Without a class name there is nothing to show, so the activity closes at once.
        if (fragmentClass == null) {
            finish();
            return;
        }
        // After recreation the fragment manager has already restored the fragment, and adding
        // another would stack a duplicate.
        if (getShownFragment() != null) {
            return;
        }
        Fragment fragment;
        try {
            // Needs an accessible no-argument constructor; a missing class, a failing constructor
            // or a class that isn't a Fragment closes the activity.
            fragment = (Fragment) Class.forName(fragmentClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            finish();
            return;
        }
        // The arguments are null when the intent carries no bundle.
        fragment.setArguments(getIntent().getBundleExtra(ARG_FRAGMENT_ARGS));
        // Tagged with its class name; commit runs later, so getShownFragment can return null until
        // the transaction executes.
        getSupportFragmentManager().beginTransaction().add(CONTENT_ID, fragment, fragmentClass).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getShownFragment();
        // Only a FragmentListener that returns true keeps the activity open; otherwise the default
        // back handling runs.
        if (fragment instanceof FragmentListener && ((FragmentListener) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** The fragment the activity shows. */
    public Fragment getShownFragment() {
        // Looked up by the content container, so this is whatever fragment sits there now, or
        // null.
        return getSupportFragmentManager().findFragmentById(CONTENT_ID);
    }
}
