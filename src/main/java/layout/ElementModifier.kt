package layout

/** A modifier of one element's layout (its size, place, drawing), handed to the content it lays out. */
interface ElementModifier
