package updates

/** An update that carries a new list. */
class ListUpdate(val items: List<*>)
