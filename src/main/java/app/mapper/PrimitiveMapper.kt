/*
 * Builds steps from primitive responses and pulls sticky stacks out of a primitive tree. `toStep`
 * maps a single item on its own and wraps several mapped items in an A_2 with a fresh random id.
 * `extractStickyItems` walks stacks and boxes recursively, removing sticky child stacks and
 * appending them to the caller's lists.
 */
package app.mapper

import Y6.A_2
import Y6.B_2
import Z6.m_2
import com.seldevel.data.remote.seldevel.response.step.primitive.PrimitiveResponse
import java.util.UUID

internal abstract class PrimitiveMapper {

    companion object {

        @JvmStatic
        fun toStep(
            items: ArrayList<PrimitiveResponse>
        ): B_2? = when {
            // One item maps directly and an empty list gives null.
            items.size == 1 -> V6.a_2.a(items.first())
            // Every call draws a new UUID, so mapping the same list twice gives different ids.
            items.size > 1 -> A_2(
                UUID.randomUUID(),
                m_2(),
                items.map { V6.a_2.a(it) },
                0.0
            )
            else -> null
        }

        @JvmStatic
        fun extractStickyItems(
          item: PrimitiveResponse,
          stickyToItems: ArrayList<PrimitiveResponse>,
          stickyBottomItems: ArrayList<PrimitiveResponse>
        ): PrimitiveResponse {
          // Only direct children of a stack that are themselves stacks are checked. "TOP" and
          // "Bottom" match too, and box children are recursed into but never removed.
          when (item) {
            is PrimitiveResponse.StackPrimitiveResponse -> {
              val items = item.items.toMutableList()
              val stackPrimitives: MutableList<PrimitiveResponse.StackPrimitiveResponse> = mutableListOf()
              items.forEach { stackPrimitives.add(it as? PrimitiveResponse.StackPrimitiveResponse ?: return@forEach) }
              val stickyTopItems: MutableList<PrimitiveResponse.StackPrimitiveResponse> =
                stackPrimitives
                  .filter { it.sticky?.lowercase() == "top" }
                  .toMutableList()
              // stacks marked sticky "bottom" are pulled out as well
              val bottomItems = stackPrimitives.filter { it.sticky?.lowercase() == "bottom" }
              // remove the sticky stacks from this stack and hand them to the caller's lists
              items.removeAll(stickyTopItems)
              items.removeAll(bottomItems)

              stickyToItems.addAll(stickyTopItems)
              stickyBottomItems.addAll(bottomItems)
              // Removed sticky stacks are not recursed, so sticky stacks nested inside them stay
              // in place. Outer matches are added to the lists before inner ones.
              return item.copy(items = items.map { extractStickyItems(it, stickyToItems, stickyBottomItems) })
            }
            is PrimitiveResponse.BoxPrimitiveResponse -> {
              return item.copy(items = item.items.map { extractStickyItems(it, stickyToItems, stickyBottomItems) })
            }
            else -> {
              return item
            }
          }
        }
    }
}
