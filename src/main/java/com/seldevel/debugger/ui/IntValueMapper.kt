package com.seldevel.debugger.ui

/**
 * Mappers that convert a [Number] value to an Int.
 */
internal object IntValueMapper {

    /**
     * Throws ClassCastException on null or non-Number input; Float and Double values are truncated
     * toward zero.
     */
    val INT_MAPPER: (Any?) -> Int = { (it as Number).toInt() }

    /**
     * A second, separate mapper instance with the same conversion as [INT_MAPPER].
     */
    val INT_MAPPER_ALT: (Any?) -> Int = { (it as Number).toInt() }
}
