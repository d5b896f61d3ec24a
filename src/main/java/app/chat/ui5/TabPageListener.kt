/*
 * Restyles the tab strip and action bar of a SalesIQActivity each time a ViewPager page becomes
 * selected. onPageSelected tints the new tab with the selected colours. It then checks whether the
 * page holds a ChatFragment or an ArticlesContainerFragment. For either one it sets the title and
 * paging, and restores the other tab to the unselected colours. The other two callbacks are empty
 * overrides that the ViewPager.OnPageChangeListener interface requires.
 */
package app.chat.ui5

import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.chat.ui3.ChatFragment
import app.knowledgebase.fragments.ArticlesContainerFragment
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import fonts.FontManager
import theme.ThemeUtil
import utils.isTrue

class TabPageListener(val activity: SalesIQActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {
    }

    override fun onPageSelected(position: Int) {
        activity.run {
            // Theme attributes for the icon and title colors of the tab that is not selected
            val imageViewColorResId = 2130970545
            val textViewColorResId = 2130970546
            F()
            J()
            supportInvalidateOptionsMenu()
            // The tab lookup can return null, and its custom view may lack either child view, so
            // every later styling step is guarded by null checks or safe calls.
            val tabSelected = binding.tabLayout.getTabAt(position)
            var ivConvIcon : ImageView? = null
            if (tabSelected != null) {
                ivConvIcon = tabSelected.customView?.findViewById<ImageView?>(R.id.ivTabIcon);
            }
            var tvConvTitle : TextView? = null
            if (tabSelected != null) {
                tvConvTitle = tabSelected.customView?.findViewById<TextView?>(R.id.tvTabTitle);
            }
            // The selected title is given the regular typeface, the same one the deselection code
            // applies, so only colour tells the tabs apart.
            tvConvTitle?.typeface = FontManager.getInstance().regularTypeface
            // 2130970542 and 2130970543 are the theme attributes for the selected tab's icon and title colors
            if (ivConvIcon != null) {
                ivConvIcon.setColorFilter(
                    ThemeUtil.resolveColor(activity, 2130970542, -1.0f), PorterDuff.Mode.SRC_ATOP
                )
            }
            if (tvConvTitle != null) {
                tvConvTitle.setTextColor(
                    ThemeUtil.resolveColor(activity, 2130970543, -1.0f)
                )
            }
            // Only one branch runs, chosen by the type of the fragment that D() returns for this
            // position; a page of any other type skips the title, paging and tab-reset steps.
            if (D().getItem(position) is ChatFragment) {
                binding.viewPager.setPagingEnabled(true)
                // The conversation title wins when it is non-null; otherwise the title falls back
                // to the string resource.
                if (LiveChatUtil.getConversationTitle() != null && supportActionBar != null) {
                    this.supportActionBar?.setTitle(LiveChatUtil.getConversationTitle())
                } else if (supportActionBar != null) {
                    supportActionBar?.setTitle(getString(2131952516))
                }

                // getFragmentPosition locates the articles tab so that it returns to the
                // unselected colours once the chat tab takes over.
                val articlesTabSelected = binding.tabLayout.getTabAt(
                    D()
                        .getFragmentPosition(ArticlesContainerFragment::class.java)
                )
                if (articlesTabSelected != null) {
                    var ivConvIcon = articlesTabSelected.customView
                        ?.findViewById<ImageView?>(R.id.ivTabIcon)
                    ivConvIcon?.setColorFilter(
                        ThemeUtil.resolveColor(activity, imageViewColorResId, -1.0f),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    var tvConvTitle = articlesTabSelected.customView
                        ?.findViewById<TextView?>(R.id.tvTabTitle)
                    tvConvTitle?.typeface = FontManager.getInstance().regularTypeface
                    tvConvTitle?.setTextColor(
                        ThemeUtil.resolveColor(activity, textViewColorResId, -1.0f)
                    )
                }
            } else if (D().getItem(position) is ArticlesContainerFragment) {
                // Title and paging come from the fragment returned by C(), not from the item at
                // position, so they are set only when that fragment is an
                // ArticlesContainerFragment.
                val currentFragment = C()
                if (currentFragment is ArticlesContainerFragment) {
                    val articleContainerFragment: ArticlesContainerFragment = currentFragment
                    if (supportActionBar != null) {
                        // If the articles fragment or its title is null, the custom article title
                        // is shown instead.
                        supportActionBar?.setTitle(articleContainerFragment.getArticlesFragment()?.getTitle()
                            ?: LiveChatUtil.getCustomArticleTitle())
                    }

                    // isTrue decides whether the nullable allowPaging flag enables swiping between
                    // pages.
                    binding.viewPager.setPagingEnabled(
                        isTrue(
                            articleContainerFragment.getArticlesFragment()?.allowPaging
                        )
                    )
                } else {
                    binding.viewPager.setPagingEnabled(false)
                }

                // This mirrors the chat branch: the chat tab returns to the unselected icon tint,
                // title colour and typeface.
                val chatTabSelected = binding.tabLayout.getTabAt(
                    D()
                        .getFragmentPosition(ChatFragment::class.java)
                )
                if (chatTabSelected != null) {
                    var ivConvIcon = chatTabSelected.customView
                        ?.findViewById<ImageView?>(R.id.ivTabIcon)
                    ivConvIcon?.setColorFilter(
                        ThemeUtil.resolveColor(activity, imageViewColorResId, -1.0f),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    var tvConvTitle = chatTabSelected.customView
                        ?.findViewById<TextView?>(R.id.tvTabTitle)
                    tvConvTitle?.typeface = FontManager.getInstance().regularTypeface
                    tvConvTitle?.setTextColor(
                        ThemeUtil.resolveColor(activity, textViewColorResId, -1.0f)
                    )
                }
            }
            invalidateOptionsMenu()
            // This runs for every page change. When the pager's current item is the articles page,
            // the articles fragment is set to not expanded; the safe cast returns from
            // onPageSelected when C() holds some other fragment.
            if (D().hasFragment(ArticlesContainerFragment::class.java)) {
                if (binding.viewPager.currentItem == D()
                        .getFragmentPosition(ArticlesContainerFragment::class.java)
                ) {
                    val articleContainerFragment =
                        C() as? ArticlesContainerFragment ?: return
                    articleContainerFragment.getArticlesFragment()?.isExpanded = false
                }
            }
        }
    }

    override fun onPageScrollStateChanged(i: Int) {
    }
}
