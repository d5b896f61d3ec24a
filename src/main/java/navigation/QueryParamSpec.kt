package navigation

/** One query parameter of a deep link and the argument names it fills. */
class QueryParamSpec(val paramName: String, val argumentNames: List<String>)
