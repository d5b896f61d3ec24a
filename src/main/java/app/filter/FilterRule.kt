package app.filter

/** A URL filter rule and the identifiers it is set for (app.routing.toggleIdentifier adds and removes them). */
data class FilterRule(val identifiers: Set<String>)
