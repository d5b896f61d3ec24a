package listeners

/** Told when the checked items of a group change. */
interface OnCheckedChangeListener
