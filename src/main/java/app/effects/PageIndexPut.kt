/*
 * caseIndex picks the action: case 0 stores the argument's packed value in the holder's pageMap
 * under pageIndex and returns Unit; other cases return the argument's N0(pageIndex) after saving
 * it to the receiver's p.
 */
package app.effects

import kotlin.jvm.internal.K_2

class PageIndexPut(
    private val receiver: Any,
    private val pageIndex: Int,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override operator fun invoke(size: Any?): Any? = when (caseIndex) {
        0 -> {
            val childAndEntry = (size as p2.k_2).a
            with(receiver as PagerHolder) {
                // only the low 32 bits of the packed size are stored
                pageMap.put(
                    pageIndex,
                    childAndEntry.toInt()
                )
            }
            Unit
        }
        else -> (size as y1.w_2).N0(pageIndex).also {
            (receiver as K_2).p = it
        }
    }
}
