/*
 * Tells DiffUtil how a mixed list of knowledge base resources changed. Items match by id only when
 * both are the same resource type, and contents are compared on the fields each type displays.
 * When a data item keeps its title but its view count changes, it produces a ViewsCount payload,
 * so the row can be partly rebound instead of fully redrawn.
 */
package app.chat.list

import androidx.recyclerview.widget.DiffUtil
import app.support.StringUtils
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import resourcelist.ResourceDivider
import resourcelist.ResourceLink
import resourcelist.ResourceSection

class ResourceDiffCallback(
    val oldData: List<SalesIQResource>,
    val newData: List<SalesIQResource>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldData.size

    override fun getNewListSize(): Int = newData.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldData[oldItemPosition]
        val new = newData[newItemPosition]
        return when {
            old is SalesIQResource.Data && new is SalesIQResource.Data -> old.id == new.id
            old is ResourceLink && new is ResourceLink -> old.id == new.id
            old is ResourceSection && new is ResourceSection -> old.id == new.id
            old is ResourceDivider && new is ResourceDivider -> old.id == new.id
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldData[oldItemPosition]
        val new = newData[newItemPosition]
        return when {
            old is SalesIQResource.Data && new is SalesIQResource.Data -> {
                // Viewed counts are compared as the numbers StringUtils.toIntOrZero returns, not
                // as raw strings.
                old.title == new.title && StringUtils.toIntOrZero(
                    old.stats?.viewed
                ) == StringUtils.toIntOrZero(new.stats?.viewed)
            }

            old is ResourceLink && new is ResourceLink -> {
                old.title == new.title && old.order == new.order && old.level == new.level
            }

            old is ResourceSection && new is ResourceSection -> old.title == new.title
            // A divider has no content to compare beyond its id, so once areItemsTheSame matches,
            // its contents always count as equal.
            old is ResourceDivider && new is ResourceDivider -> old.id == new.id
            else -> false
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val old = oldData[oldItemPosition]
        val new = newData[newItemPosition]

        return when {
            old is SalesIQResource.Data && new is SalesIQResource.Data -> {
                // Example: old title A with 3 views and new title A with 4 views yields
                // [ViewsCount]. A title change falls through to super, which gives no payload and
                // so a full rebind.
                if (old.title == new.title && StringUtils.toIntOrZero(old.stats?.viewed) != StringUtils.toIntOrZero(new.stats?.viewed)) {
                    listOf(SuggestionClickListener.ViewsCount)
                } else {
                    super.getChangePayload(oldItemPosition, newItemPosition)
                }
            }

            else -> super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }
}
