/*
 * Common base for pages and dialogs that handles closing a page, passing results back, and picking
 * a fragment manager. Every finishFragment variant ends in finishFragment(boolean), which finishes
 * the whole activity when this is its last page and otherwise removes only this fragment. The
 * result variants set the activity result first. Results between fragments in one activity go
 * through setFragmentResult, keyed by class name or by getFragmentResultTargetId. The remaining
 * hooks return false or the plain view by default, for subclasses to override.
 */
package us.zoom.proguard;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** The base of the app's fragments, shown as pages or (with show) as dialogs: how a page closes, and whose fragment manager it shows pages with. */
public class ZMFragmentBase extends androidx.fragment.app.DialogFragment {

    /** Fragment manager types: 1 the fragment's own (where it was added), 2 its activity's. */
    public static final int FRAGMENT_MANAGER_PARENT = 1;
    public static final int FRAGMENT_MANAGER_ACTIVITY = 2;

    /**
     * Closes the page: a fragment that is its activity's only page finishes the activity (without
     * the closing animation unless animate), any other leaves its fragment manager.
     */
    public void finishFragment(boolean animate) {
        // A fragment not attached to an activity has nothing to close.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        int pages = 0;
        if (manager != null) {
            // Example: a page with one dialog shown over it counts as 1 page, so the activity
            // finishes; two stacked pages count as 2, so only this one is removed.
            for (Fragment f : manager.getFragments()) {
                // Dialogs shown over the page are not pages of their own.
                if (!(f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getShowsDialog())) {
                    pages++;
                }
            }
        }
        if (manager == null || pages <= 1) {
            activity.finish();
            if (!animate) {
                // Zero animations, set right after finish, replace the activity's closing
                // transition.
                activity.overridePendingTransition(0, 0);
            }
        } else {
            // commit is asynchronous, so the fragment stays in the manager until the transaction
            // runs.
            manager.beginTransaction().remove(this).commit();
        }
    }

    /** Closes the page, handing whoever opened its activity the result code and data. */
    public void finishFragment(int resultCode, android.content.Intent data) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The result is set before finishing so it reaches the caller when the activity ends;
            // this variant always animates.
            activity.setResult(resultCode, data);
        }
        finishFragment(true);
    }

    /**
     * On tablets a page shows over its opener in the same activity: its result goes to the
     * opener through the fragment manager, under the page's class name.
     */
    public void setTabletFragmentResult(android.os.Bundle result) {
        getParentFragmentManager().setFragmentResult(getClass().getName(), result);
    }

    /** Closes the page, telling whoever opened its activity the result code. */
    public void finishFragment(int resultCode) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode);
        }
        finishFragment(true);
    }

    /**
     * Whether the page named fragmentName may be opened: not while a fragment under that name is
     * already in the fragment manager (a second show of the same page opens nothing).
     */
    public static boolean shouldShow(FragmentManager manager, String fragmentName, android.os.Bundle args) {
        // A null manager or name gives true, since there is nothing to look up.
        return manager == null || fragmentName == null || manager.findFragmentByTag(fragmentName) == null;
    }

    /** The page's view. */
    public android.view.View getContentView() {
        return getView();
    }

    /** Whether the page shows as a dialog rather than a whole screen. */
    public boolean isDialogStyle() {
        return false;
    }

    /** Whether the page takes the back key itself. */
    public boolean interceptBackPressed() {
        return false;
    }

    /** Whether the page took the search key. */
    public boolean onSearchRequested() {
        return false;
    }

    public FragmentManager getFragmentManagerByType(int type) {
        if (type == FRAGMENT_MANAGER_ACTIVITY) {
            Activity activity = getActivity();
            // Null when the activity is missing or is not a FragmentActivity; any type other than
            // FRAGMENT_MANAGER_ACTIVITY gives the parent manager.
            return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
        }
        return getParentFragmentManager();
    }

    /**
     * The key results for this page come back under (see ZmFragmentResultUtils): its class and
     * instance, kept in its arguments so it stays the same when the page is made anew.
     */
    public String getFragmentResultTargetId() {
        android.os.Bundle args = getArguments();
        String key = "fragmentResultTargetId";
        if (args != null && args.getString(key) != null) {
            return args.getString(key);
        }
        // For example SomePage#12345678: identityHashCode keeps the id the same for this instance,
        // and storing it in the arguments keeps it after recreation; a page without arguments gets
        // a new id each time it is made.
        String id = getClass().getName() + "#" + System.identityHashCode(this);
        if (args != null) {
            args.putString(key, id);
        }
        return id;
    }
}
