package app.chat.list

/** The resource metrics under the name the resource list's diff gives them (its payload ViewsCount). */
typealias SuggestionClickListener = ResourceCountMetric
