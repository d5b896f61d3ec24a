/*
 * Registry record that ties one action class to the names it answers to. It also holds an optional
 * predicate, which ActionRunnable checks before fetching the action.
 */
package app.actions;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ActionEntry {

    public final SparseArray<Action> cache = new SparseArray<>();

    public final Class actionClass;
    public final ArrayList<String> names;
    public Action instance;
    public ActionPredicate predicate;

    public ActionEntry(Class actionClass, @NonNull ArrayList<String> names) {
        this.actionClass = actionClass;
        this.names = names;
    }

    /**
     * Returns the action cached for this situation if there is one. Otherwise it creates a single
     * instance once, through the no-argument constructor, and returns it for every situation. Any
     * creation failure becomes an IllegalArgumentException.
     */
    @NonNull
    public final Action getAction(int situation) {
        Action action = cache.get(situation);
        if (action != null) {
            return action;
        }

        if (instance == null) {
            try {
                instance = (Action) actionClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Unable to instantiate action class.");
            }
        }

        return instance;
    }

    @Override
    @NonNull
    public final String toString() {
        return "Action Entry: " + names;
    }
}
