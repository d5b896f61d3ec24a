/*
 * Supplies lazily created values for an article fragment, chosen by type. Type 0 gives a
 * view-model factory built from the fragment and its arguments, and 2 returns the fragment itself.
 * Type 1 and any other value each resolve a different theme colour into a single-colour state
 * list. Alpha is 255 * 0.15 = 38.25, truncated to 38.
 */
package app.knowledgebase.fragments

import android.content.res.ColorStateList
import app.graphics.AlphaUtils

class FragmentLazyProvider(val fragment: ArticleData, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(type){
            0-> FragmentArgsViewModelFactory(fragment, fragment.arguments, 1)
            1->ColorUtils.resolveColor(
                R.attr.lanlaNixTextIconsColor,
                fragment.context
            ).let {
                ColorStateList.valueOf(
                    AlphaUtils.withAlpha(
                        it,
                        (255 * 0.15f).toInt()
                    )
                )
            }
            2->fragment
            else->ColorUtils.resolveColor(
                R.attr.lanlaNixTextPlaceholder,
                fragment.context
            ).let {
                ColorStateList.valueOf(
                    AlphaUtils.withAlpha(
                        it,
                        (255 * 0.15f).toInt()
                    )
                )
            }
        }
    }
}
