package criteria

/** What a filter is built from (app.filters.FilterProvider); each provider reads what it needs. */
interface FilterCriteria
