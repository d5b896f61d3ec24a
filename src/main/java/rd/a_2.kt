package rd

/** A launcher-view kind under its shrunk name that holds no view (beside [b_2]); there is no view of it to take off a window. */
object a_2
