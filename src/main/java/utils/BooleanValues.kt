package utils

/** Whether the value is true; null counts as false. */
fun isTrue(value: Boolean?): Boolean = value == true
