/*
 * Builds a Filter from a FilterCriteria.
 */
package app.filters;

import criteria.FilterCriteria;

public interface FilterProvider {
    Filter createFilter(FilterCriteria criteria);
}
