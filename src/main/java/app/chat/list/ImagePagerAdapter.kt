/*
 * Supplies ViewPager pages that each show one ChatImageItem. Each position inflates a fresh
 * binding and loads its file through ImageLoader with an ImageLoadCallback of kind 0, which sets
 * the drawable and reports when the key image has loaded.
 */
package app.chat.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.ChatImageItem
import databinding.ImageItemBinding
import imaging.ImageLoader

class ImagePagerAdapter(
    var imagesItemList: List<ChatImageItem>,
    val key: String?,
    val onOpenedImageResourceLoaded: () -> Unit,
) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The object handed back here is the root that instantiateItem returned, so that root has
        // to be a LinearLayout or this cast throws.
        container.removeView(item as LinearLayout)
    }

    /**
     * Reads the current list on every call, so after imagesItemList is replaced the pager needs
     * notifyDataSetChanged to pick up the new count.
     */
    override fun getCount(): Int = imagesItemList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(container.context))
        binding.apply {
            // Zoom is disabled and reset so that each page opens unzoomed.
            imageView.scaleType = ImageView.ScaleType.MATRIX
            imageView.zoomEnabled = false
            imageView.resetZoom()
            imageView.invalidate()

            val item = imagesItemList[position]

            ImageLoader.loadImage(
                imageView,
                item.file,
                listener = ImageLoadCallback(this, this@ImagePagerAdapter, item, 0),
                cacheKey = item.file.absolutePath,
                placeholderColor = ResourcesCompat.getColor(
                    container.context.resources,
                    R.color.lanlanix_color_white,
                    container.context.theme
                )
            )
        }
        container.addView(binding.root)
        return binding.root
    }

    /**
     * The identity check works because instantiateItem returns the page's root view as its key
     * object.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = view === any

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {}
}
