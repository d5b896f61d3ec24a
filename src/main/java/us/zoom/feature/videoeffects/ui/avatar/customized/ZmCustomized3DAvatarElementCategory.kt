/*
 * Serializable pair of category codes where categoryValue prefers a nonzero model code, then a
 * nonzero color code, else 0, so (3, 5) yields 3.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized

import java.io.Serializable

data class ZmCustomized3DAvatarElementCategory(
    val modelCategory: Int = 0,
    val colorCategory: Int = 0,
) : Serializable {
    val categoryValue: Int
        get() = when {
            isModel -> modelCategory
            isColor -> colorCategory
            else -> 0
        }
    val isColor: Boolean
        get() = colorCategory != 0
    val isModel: Boolean
        get() = modelCategory != 0
}
