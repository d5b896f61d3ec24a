package items

/** One item of a list: the [label] shown and the [value] it stands for. */
class ItemModel(val label: String, val value: Any?)
