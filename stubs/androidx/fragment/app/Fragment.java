// Stand-in for androidx.fragment's Fragment (an AAR, not on a Maven class path): a LifecycleOwner
// that its FragmentManager attaches to a FragmentActivity and moves through create, view creation
// (its view goes into the container), start, resume and back down to destroy.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner, View.OnCreateContextMenuListener, androidx.lifecycle.ViewModelStoreOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private FragmentActivity host;
    private Bundle arguments;
    private View view;
    private ViewOwner viewLifecycleOwner;
    int containerId;
    String tag;

    /** The view's own lifecycle: it lives from onViewCreated to onDestroyView. */
    private static final class ViewOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycleOwner;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Bundle requireArguments() {
        if (arguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return arguments;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return containerId;
    }

    public Context getContext() {
        return host;
    }

    public Context requireContext() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    /** The fragment this one is a child of; the stand-in adds fragments to activities only, so none. */
    Fragment parentFragment;

    /** The fragment's view models, cleared when it is destroyed. */
    @Override
    public androidx.lifecycle.ViewModelStore getViewModelStore() {
        return FragmentViewModelStores.storeOf(this);
    }

    public Fragment getParentFragment() {
        return parentFragment;
    }

    public FragmentManager getParentFragmentManager() {
        return requireActivity().getSupportFragmentManager();
    }

    private boolean hidden;

    /** Whether a transaction hid the fragment. */
    public boolean isHidden() {
        return hidden;
    }

    void setHiddenState(boolean hide) {
        hidden = hide;
        View view = getView();
        if (view != null) {
            view.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        onHiddenChanged(hide);
    }

    /** Told when a transaction hides or shows the fragment. */
    public void onHiddenChanged(boolean hidden) {
    }

    /** The manager of the fragment's own children; the stand-in keeps them with its activity's fragments. */
    public FragmentManager getChildFragmentManager() {
        return requireActivity().getSupportFragmentManager();
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(requireContext());
    }

    public View getView() {
        return view;
    }

    public View requireView() {
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return view;
    }

    public boolean isAdded() {
        return host != null;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** Started by the host activity; the result comes back to this fragment's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        // Here the request code reaches the activity unchanged, and fragmentRequests maps it to
        // this fragment. Fragment itself routes the request through its FragmentManager, which
        // records which fragment asked.
        requireActivity().fragmentRequests.put(requestCode, this);
        requireActivity().startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return requireActivity().shouldShowRequestPermissionRationale(permission);
    }

    /** Asked of the host activity; the answer comes back to this fragment's onRequestPermissionsResult. */
    public void requestPermissions(String[] permissions, int requestCode) {
        // As with startActivityForResult, the code goes straight to the activity here. Fragment's
        // requestPermissions launches it through its FragmentManager.
        requireActivity().fragmentRequests.put(requestCode, this);
        requireActivity().requestPermissions(permissions, requestCode);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        requireActivity().onCreateContextMenu(menu, v, menuInfo);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** Told once the activity and this fragment's view are created. */
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    /** The fragment manager this fragment was added to. */
    public FragmentManager getFragmentManager() {
        // This throws when no activity is attached. Fragment's own getFragmentManager gives null
        // in that case.
        return getParentFragmentManager();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /** Saves the fragment's state into outState; the stand-in itself keeps nothing there. */
    public void onSaveInstanceState(android.os.Bundle outState) {
        // Here the class name goes into outState under the key
        // androidx.fragment.app.Fragment.class. Fragment's own onSaveInstanceState adds nothing.
        outState.putString("androidx.fragment.app.Fragment.class", getClass().getName());
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    void attach(FragmentActivity activity) {
        host = activity;
        onAttach(activity);
    }

    /** Moves this fragment (and its view's lifecycle) step by step to the given state. */
    void moveTo(Lifecycle.State target, ViewGroup container) {
        Lifecycle.State state = lifecycleRegistry.getCurrentState();
        while (state != target) {
            if (state.compareTo(target) < 0) {
                switch (state) {
                    case INITIALIZED:
                        // Saved state is always null here, in onCreate, onCreateView,
                        // onViewCreated and onActivityCreated alike. Fragment passes the saved
                        // Bundle when the fragment is re-created.
                        onCreate(null);
                        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
                        View created = onCreateView(getLayoutInflater(), container, null);
                        if (created != null) {
                            view = created;
                            viewLifecycleOwner = new ViewOwner();
                            // If the fragment was hidden before its view existed, the new view
                            // still shows here. Fragment sets that view to GONE.
                            if (container != null && created.getParent() == null) container.addView(created);
                            onViewCreated(created, null);
                            viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.CREATED);
                        }
                        onActivityCreated(null);
                        break;
                    case CREATED:
                        onStart();
                        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
                        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.STARTED);
                        break;
                    case STARTED:
                        onResume();
                        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
                        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.RESUMED);
                        break;
                    default:
                        return;
                }
            } else {
                switch (state) {
                    case RESUMED:
                        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.STARTED);
                        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
                        onPause();
                        break;
                    case STARTED:
                        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.CREATED);
                        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
                        onStop();
                        break;
                    case CREATED:
                        if (viewLifecycleOwner != null) {
                            viewLifecycleOwner.registry.setCurrentState(Lifecycle.State.DESTROYED);
                            onDestroyView();
                            if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                            view = null;
                            viewLifecycleOwner = null;
                        }
                        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
                        onDestroy();
                        onDetach();
                        host = null;
                        return;
                    default:
                        return;
                }
            }
            state = lifecycleRegistry.getCurrentState();
        }
    }

    /** The requests launched through registered launchers, by request code, until their result comes. */
    private static final java.util.Map<Integer, Registration<?, ?>> launched = new java.util.HashMap<>();
    private static int nextRequestCode = 0xF000;

    private static final class Registration<I, O> {
        final androidx.activity.result.contract.ActivityResultContract<I, O> contract;
        final androidx.activity.result.ActivityResultCallback<O> callback;

        Registration(androidx.activity.result.contract.ActivityResultContract<I, O> contract, androidx.activity.result.ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }

    /**
     * A launcher of the contract's request: an activity started for its result, or a permission
     * asked of the host activity; the result goes to the callback.
     */
    public final <I, O> androidx.activity.result.ActivityResultLauncher<I> registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContract<I, O> contract,
            androidx.activity.result.ActivityResultCallback<O> callback) {
        // There is no lifecycle check here. Fragment throws when registerForActivityResult is
        // called once the fragment is past creation.
        final Registration<I, O> registration = new Registration<>(contract, callback);
        return new androidx.activity.result.ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                int requestCode;
                synchronized (launched) {
                    requestCode = nextRequestCode++;
                    launched.put(requestCode, registration);
                }
                // Only the RequestPermission contract becomes a permission request here, and
                // getSynchronousResult is never consulted. The activity's ActivityResultRegistry
                // also turns a request-permissions intent from other contracts into a permission
                // request, and it answers at once when the contract has a synchronous result.
                if (contract instanceof androidx.activity.result.contract.ActivityResultContracts.RequestPermission) {
                    requireActivity().requestPermissions(new String[]{(String) input}, requestCode);
                } else {
                    requireActivity().startActivityForResult(contract.createIntent(requireContext(), input), requestCode);
                }
            }
        };
    }

    /** Hands the result of a request a launcher made to its callback; false when no launcher made it. */
    static boolean dispatchLaunchedResult(int requestCode, int resultCode, Intent data) {
        Registration<?, ?> registration;
        synchronized (launched) {
            registration = launched.remove(requestCode);
        }
        if (registration == null) return false;
        registration.deliver(resultCode, data);
        return true;
    }

    private boolean hasOptionsMenu;

    /** Whether the fragment adds items to its activity's options menu; an added fragment's host makes it anew. */
    public void setHasOptionsMenu(boolean hasMenu) {
        hasOptionsMenu = hasMenu;
        // This invalidates the menu on every call. Fragment does so only when the value changes
        // and the fragment is added and not hidden.
        if (host != null) host.invalidateOptionsMenu();
    }

    public boolean hasOptionsMenu() {
        return hasOptionsMenu;
    }

    /** Called to add the fragment's items to the options menu; a fragment without items adds none. */
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        // Clearing removes every item in the menu, the activity's items too. Fragment's own
        // onCreateOptionsMenu does nothing.
        if (!hasOptionsMenu) menu.clear();
    }

    /** Called when an options item is picked; false: the fragment did not handle it. */
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return false;
    }

    /** Whether the fragment has reached resumed (after onResume until onPause). */
    public final boolean isResumed() {
        return lifecycleRegistry.getCurrentState() == Lifecycle.State.RESUMED;
    }

    /** Told of the user's answer to requestPermissions. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
