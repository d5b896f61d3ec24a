package extensions

/** True only for a value that is true; false and null are not. */
fun Boolean?.isTrue(): Boolean = this == true
