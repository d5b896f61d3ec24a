// Stand-in for androidx.fragment's FragmentTransaction: its operations run when it is committed; one
// put on the back stack is taken back (its adds, replaces and removes undone) when the stack is popped.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();
    /** What takes the run operations back, in the order they ran (kept on the back stack when the transaction is put there). */
    private final List<Runnable> undo = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> {
            manager.add(containerViewId, fragment, tag);
            undo.add(() -> manager.remove(fragment));
        });
        return this;
    }

    /** Adds a new fragment of the class, with the arguments, to the container. */
    public FragmentTransaction add(int containerViewId, Class<? extends Fragment> fragmentClass, android.os.Bundle args, String tag) {
        Fragment fragment;
        try {
            fragment = fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + fragmentClass, e);
        }
        fragment.setArguments(args);
        return add(containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> {
            for (Fragment f : manager.getFragments()) {
                if (f.containerId == containerViewId) {
                    String removedTag = f.tag;
                    manager.remove(f);
                    undo.add(() -> manager.add(containerViewId, f, removedTag));
                }
            }
            manager.add(containerViewId, fragment, tag);
            undo.add(() -> manager.remove(fragment));
        });
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> {
            int containerViewId = fragment.containerId;
            String tag = fragment.tag;
            manager.remove(fragment);
            undo.add(() -> manager.add(containerViewId, fragment, tag));
        });
        return this;
    }

    /** Hides the fragment's view (it stays added); taken back, it shows again. */
    public FragmentTransaction hide(Fragment fragment) {
        ops.add(() -> {
            fragment.setHiddenState(true);
            undo.add(() -> fragment.setHiddenState(false));
        });
        return this;
    }

    /** Shows a hidden fragment's view again; taken back, it is hidden again. */
    public FragmentTransaction show(Fragment fragment) {
        ops.add(() -> {
            fragment.setHiddenState(false);
            undo.add(() -> fragment.setHiddenState(true));
        });
        return this;
    }

    public int commit() {
        commitNow();
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        for (Runnable op : ops) op.run();
        ops.clear();
        if (!backStackNames.isEmpty()) manager.pushBackStack(new ArrayList<>(undo));
        undo.clear();
    }

    /** The names the transaction was put on the back stack with. */
    public final List<String> backStackNames = new ArrayList<>();

    /** The obfuscated op form: op 1 adds the fragment to the container, any other replaces what is there. */
    public void g(Fragment fragment, int containerViewId, int op, String tag) {
        if (op == 1) {
            add(containerViewId, fragment, tag);
        } else {
            replace(containerViewId, fragment, tag);
        }
    }

    /** Puts the transaction on the back stack under the name (addToBackStack). */
    public FragmentTransaction d(String name) {
        backStackNames.add(name);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        return d(name);
    }

    /** The stand-in runs operations in order with no animation, so the flag and the animations change nothing. */
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    /** The opening transition (enter flag 0x1000 with kind 1). */
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;

    public FragmentTransaction setTransition(int transition) {
        return this;
    }

    /** Commits the transaction (the flags choose state-loss and now/later, which this stand-in treats alike). */
    public int r(boolean allowStateLoss, boolean now) {
        return commit();
    }
}
