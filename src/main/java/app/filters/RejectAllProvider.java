/*
 * Ignores the criteria and always returns the shared RejectAllFilter.INSTANCE.
 */
package app.filters;

import criteria.FilterCriteria;

public final class RejectAllProvider implements FilterProvider {
    @Override
    public Filter createFilter(FilterCriteria criteria) {
        return RejectAllFilter.INSTANCE;
    }
}
