/*
 * Declares the pane host's child-page method and a static helper that adds a page by class name.
 */
package us.zoom.proguard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** A page that shows other pages inside itself, as tablets do. */
public interface FragmentContainer {

    /** Shows the page in place of this one's content; fullScreen pages fill it, others float. */
    void showChildFragment(Fragment fragment, boolean fullScreen);

    /** Adds the page named by class, with its arguments, to the manager's content. */
    static void showFragment(FragmentManager manager, String fragmentClass, Bundle args, boolean fullScreen) {
        if (manager == null) {
            return;
        }
        Fragment fragment;
        try {
            // The class needs an accessible no-argument constructor. A missing class, a failing
            // constructor or a class that is not a Fragment is reported, and nothing is shown.
            fragment = (Fragment) Class.forName(fragmentClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            ErrorReporter.report(e);
            return;
        }
        fragment.setArguments(args);
        // The tag is the class name, so the page can be found with findFragmentByTag; commit
        // schedules the transaction rather than running it at once.
        manager.beginTransaction().add(android.R.id.content, fragment, fragmentClass).commit();
    }
}
