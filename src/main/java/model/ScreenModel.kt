package model

/** A screen as it is shown: its [title] and the [items] it lists, in order. */
class ScreenModel(val title: String?, val items: List<Any?>)
