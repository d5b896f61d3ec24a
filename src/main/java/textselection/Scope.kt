package textselection

/** A text selection's scope: the selectable texts it covers, by id. */
class Scope(val selectableIds: List<Long>)
