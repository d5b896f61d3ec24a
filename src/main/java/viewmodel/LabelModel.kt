package viewmodel

/** A label of a layout: its properties (a label.LabelProperties). */
class LabelModel(val properties: Any)
