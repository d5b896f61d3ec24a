// Stand-in for androidx.fragment's FragmentActivity (an AAR, not on a Maven class path): an
// Activity that is a LifecycleOwner and hosts fragments through its FragmentManager, moving them
// along with its own lifecycle; a result goes to the fragment that asked for it. Back pops its
// fragments' back stack first. Its options menu holds its fragments' items, and an options item it
// does not handle goes to them.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class FragmentActivity extends Activity implements LifecycleOwner, androidx.lifecycle.ViewModelStoreOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final androidx.lifecycle.ViewModelStore viewModelStore = new androidx.lifecycle.ViewModelStore();

    /** The activity's view models; cleared when it is destroyed for good (not for a configuration change). */
    @Override
    public androidx.lifecycle.ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moveTo(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        moveTo(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        moveTo(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        moveTo(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        moveTo(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        moveTo(Lifecycle.State.DESTROYED);
        if (!isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    private void moveTo(Lifecycle.State state) {
        if (state.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.setCurrentState(state);
            fragmentManager.moveTo(state);
        } else {
            fragmentManager.moveTo(state);
            lifecycleRegistry.setCurrentState(state);
        }
    }

    /** The fragments that started an activity or asked a permission, by request code, until the answer comes. */
    final java.util.Map<Integer, Fragment> fragmentRequests = new java.util.HashMap<>();

    /** A result of a request a fragment's launcher made goes to the launcher's callback, one a fragment started to it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        Fragment asker = fragmentRequests.remove(requestCode);
        if (asker != null) {
            asker.onActivityResult(requestCode, resultCode, data);
        } else if (!Fragment.dispatchLaunchedResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** A permission a fragment's launcher asked for: granted is RESULT_OK to its callback. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment asker = fragmentRequests.remove(requestCode);
        if (asker != null) {
            asker.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean granted = grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED;
        if (!Fragment.dispatchLaunchedResult(requestCode, granted ? RESULT_OK : RESULT_CANCELED, null)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** Back takes the last transaction put on the back stack back; with none, the activity's own back action runs. */
    @Override
    public void onBackPressed() {
        if (!fragmentManager.popBackStackImmediate()) super.onBackPressed();
    }

    private androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher;

    /** The back dispatcher; with no callbacks the back press finishes the activity. */
    public androidx.activity.OnBackPressedDispatcher getOnBackPressedDispatcher() {
        if (onBackPressedDispatcher == null) {
            onBackPressedDispatcher = new androidx.activity.OnBackPressedDispatcher(this::finish);
        }
        return onBackPressedDispatcher;
    }

    /** The options menu holds the activity's items, then those of each fragment that has some. */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.hasOptionsMenu()) {
                fragment.onCreateOptionsMenu(menu, getMenuInflater());
                show = true;
            }
        }
        return show;
    }

    /** An options item the activity does not handle goes to the fragments that have items, until one does. */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (super.onOptionsItemSelected(item)) return true;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.hasOptionsMenu() && fragment.onOptionsItemSelected(item)) return true;
        }
        return false;
    }

    /** Finishes after the exit transition, as AndroidX's compat call does. */
    public void supportFinishAfterTransition() {
        finishAfterTransition();
    }
}
