/*
 * Lookup contract keyed by ConfigChangeRunnable: three key sets to enumerate and, for each key, a
 * department view holder, optional settings or a collection of matches.
 */
package coroutines.flow;

import java.util.Collection;
import java.util.Set;

import holders.DepartmentViewHolder;

import holders.OptionalSettings;

import runnables.ConfigChangeRunnable;

public interface Index {
    Set getKeys();

    DepartmentViewHolder findDepartmentViewHolder(ConfigChangeRunnable key);

    Collection findAll(ConfigChangeRunnable key);

    OptionalSettings findOptionalSettings(ConfigChangeRunnable key);

    Set getSecondaryKeys();

    Set getExtraKeys();
}
