/*
 * Binds one image row in a set order: size, lock state and cover, then the video length, then the
 * image request, whose listener ends the loading state, then the delete button. Both load outcomes
 * go through onLoaded, which records the result on the entry, works out again whether all of the
 * adapter's images are loaded and tells the entry's callback.
 */
package us.zoom.proguard

import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.view.adapter.MultipartFilesAdapter
import com.bumptech.glide.request.RequestOptions
import imageengine.ImageLoadException
import imageload.ImageDataSource
import imagerequest.ImageRequestListener
import imagetarget.ImageTarget
import java.io.File
import java.net.URLConnection

/**
 * Shows an image of the compose box's strip in its row: loads it with the entry's request manager,
 * keeps the loading cover up until it is read, greys out and locks an entry the user may not
 * change, shows a video's length, and takes the image out when its delete button is tapped.
 */
object ImageItemBinder {

    /**
     * Binds photo to holder's row at position. onDelete gets the row's adapter position and takes
     * the entry out of the adapter's lists; the strip is then redrawn and the entry's callback told.
     */
    @JvmStatic
    fun bindImage(
        adapter: MultipartFilesAdapter,
        holder: MultipartFilesAdapter.ImageVH,
        photo: AbstractImageItemEntry,
        position: Int,
        onDelete: (Int) -> Unit
    ) {
        val photoView = holder.getPhotoView()
        // Only a BaseImageItemEntry carries a size hint, an enabled flag and placeholder and error
        // images; other entries keep the row's size, stay enabled and load without them.
        val shown = photo as? BaseImageItemEntry
        shown?.getSizeHint()?.let { side ->
            photoView.layoutParams?.let {
                // The hint is used for both sides, so the photo is square: a hint of 200 makes the
                // view 200 by 200.
                it.width = side
                it.height = side
                photoView.layoutParams = it
            }
        }
        val enabled = shown?.isEnabled() ?: true
        holder.getMaskView().visibility = if (enabled) View.GONE else View.VISIBLE
        holder.getDeleteButton().visibility = if (enabled) View.VISIBLE else View.GONE
        holder.getCoverView().visibility = if (photo.isLoaded()) View.GONE else View.VISIBLE

        val duration = videoDuration(photo.getPath())
        holder.getDurationView().run {
            text = duration ?: ""
            visibility = if (duration == null) View.GONE else View.VISIBLE
        }

        val options = RequestOptions()
        if (shown != null) {
            options.W(shown.getPlaceholderRes()).g(shown.getErrorRes())
        }
        photo.getGlide().load(File(photo.getPath())).apply(options).listener(object : ImageRequestListener<Drawable> {
            override fun onLoadFailed(exception: ImageLoadException?, model: Any?, target: ImageTarget<Drawable>?, isFirstResource: Boolean): Boolean {
                onLoaded(adapter, holder, photo, false)
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: ImageTarget<Drawable>?, dataSource: ImageDataSource?, isFirstResource: Boolean): Boolean {
                onLoaded(adapter, holder, photo, true)
                return false
            }
        }).into(photoView)

        holder.getDeleteButton().setOnClickListener {
            // NO_POSITION means the row is no longer tied to an item, for example while it is
            // being removed, so the tap is dropped.
            val index = holder.absoluteAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
            photo.getGlide().f(photoView)
            // The adapter's lists must lose the entry before notifyItemRemoved, or the
            // RecyclerView sees a count that does not match its data.
            onDelete(index)
            adapter.notifyItemRemoved(index)
            photo.getCallback()?.onImageRemoved(photo)
        }
    }

    private fun onLoaded(adapter: MultipartFilesAdapter, holder: MultipartFilesAdapter.ImageVH, photo: AbstractImageItemEntry, success: Boolean) {
        // The cover comes down after a failure as well as a success, but only a success counts as
        // loaded, so one failed image keeps setAllImagesLoaded false.
        photo.setLoaded(success)
        holder.getCoverView().visibility = View.GONE
        adapter.setAllImagesLoaded(adapter.getImageItems().all { it.isLoaded() })
        photo.getCallback()?.onImageLoaded(photo, success)
    }

    /** A video file's length as m:ss (or h:mm:ss); null for other files or when it can't be read. */
    private fun videoDuration(path: String): String? {
        // The type is guessed from the name's extension: "clip.mp4" gives video/mp4 and goes on,
        // while other names return null without opening the file.
        if (URLConnection.guessContentTypeFromName(path)?.startsWith("video/") != true) {
            return null
        }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            // The duration is in milliseconds: 75000 becomes 75 seconds and "1:15", and 3725000
            // becomes "1:02:05"; a missing or non-numeric value gives null.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                ?.let { DateUtils.formatElapsedTime(it / 1000) }
        } catch (e: RuntimeException) {
            // A path the retriever cannot open throws at setDataSource; that case shows no
            // duration.
            null
        } finally {
            // Runs on every path, so the retriever is released whether or not the duration was
            // read.
            retriever.release()
        }
    }
}
