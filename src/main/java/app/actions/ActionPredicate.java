/*
 * Lets a registry entry reject arguments before its action is fetched or run.
 */
package app.actions;

import androidx.annotation.NonNull;

import invocation.ItemClickListener;

public interface ActionPredicate {
    boolean accepts(@NonNull ItemClickListener arguments);
}
