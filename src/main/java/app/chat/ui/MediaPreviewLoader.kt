/*
 * Saves the picked media to a file and shows it in a full-screen preview overlay. It inflates the
 * confirm-send layout and styles its labels with the regular typeface. It then writes the input
 * stream to a file on the IO dispatcher and probes that file with MediaMetadataRetriever. From the
 * mime type and the probe it picks either an image preview or a generic document icon. Finally it
 * adds the layout to the activity's window and wires two click listeners; the upload listener gets
 * the same file and start-time holders the save step filled in.
 */
package app.chat.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.text.Spannable
import android.text.SpannableString
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.chat.core.FontManager
import time.TimeUtil
import app.chat.image.ImageLoader
import app.chat.media.SIQImageLoader
import app.chat.theme.ThemeUtil
import app.ui.ColorUtils
import app.chat.util.TypefaceSpan
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref

/**
 * Saves the picked media to a file and shows it in a full-screen preview window.
 */
internal suspend fun ChatFragment.loadMediaPreview(
        type: String?,
        inputStream: InputStream?,
        fileName: String,
        fileSize: Long,
    ) {
        // Scope of the running coroutine, handed on to the container's click listener.
        val scope = CoroutineScope(currentCoroutineContext())
        // Any throwable below, including a missing view hit by a `!!` or a failed window add, is
        // only logged, so on failure no preview appears and nothing is rethrown.
        try {
            val promptView = layoutInflater.inflate(R.layout.siq_confirm_send_layout, null)
            val imageView = promptView.findViewById<ZoomableImageView>(R.id.previewImage)!!
            val previewThumbImage = promptView.findViewById<ImageView>(R.id.previewthumbImage)!!
            val thumbNailContainer = promptView.findViewById<FrameLayout>(R.id.img_container)!!
            thumbNailContainer.background = ColorUtils.createBackgroundDrawable(
                ColorUtils.getColorFromAttr(
                    R.attr.siq_chat_bgcolor,
                    thumbNailContainer.context
                )
            )
            val previewThumbImageRed =
                promptView.findViewById<ImageView>(R.id.previewthumbImageRed)!!
            previewThumbImageRed.setImageDrawable(
                ThemeUtil.getTintedDrawable(
                    thumbNailContainer.context,
                    R.drawable.attachment_blue,
                    Color.WHITE
                )
            )
            val preview = promptView.findViewById<TextView>(R.id.preview)!!
            val previewTypeFace = FontManager.getInstance().regularTypeface
            val previewStyle = TypefaceSpan(previewTypeFace);
            val previewSpan: SpannableString = SpannableString(preview.getContext().getString(R.string.preview))
            previewSpan.setSpan(previewStyle, 0, previewSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            preview.setText(previewSpan);

            // Ref holders let saveFileCoroutine write the saved file and the start time back out.
            // The same holder objects are later passed to RenameAndUploadClickListener, so it sees
            // whatever the save step stored in them.
            val file = Ref.ObjectRef<File?>()
            val start = Ref.LongRef()
            start.element = TimeUtil.getCurrentTime()
            val sendTypeFace = FontManager.getInstance().regularTypeface
            val boldSpan = TypefaceSpan(sendTypeFace)
            // withContext suspends until the save finishes, so file.element is already set, or
            // still null, when the probe below reads it.
            withContext(Dispatchers.IO) {
                saveFileCoroutine(file, inputStream, fileName, start)
            }
            var isFileCorrupted = false
            // Probe step: a null path, or a file the retriever cannot open, throws in
            // setDataSource and marks the file as corrupted.
            var mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(file.element?.getAbsolutePath())
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
                isFileCorrupted = true
            } finally {
                // The retriever is released in finally, so it is freed whether or not
                // setDataSource threw.
                mmr.release()
            }

            // The probe result only matters for video. For example, "image/png" takes the preview
            // branch even if the probe failed, while "video/mp4" with a failed probe goes to the
            // document icon. A null type also goes there, because `?: false` makes both checks
            // false.
            if ((type?.startsWith("image") ?: false) || ((type?.startsWith("video")
                    ?: false) && !isFileCorrupted)
            ) {
                // In the preview branch, the label switches from the preview text to the upload
                // text, styled with the same regular typeface.
                val uploadSpan = SpannableString(preview.getContext().getString(R.string.upload))
                uploadSpan.setSpan(boldSpan, 0, uploadSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                preview.text = uploadSpan
                val path = file.element?.getAbsolutePath()
                val imager = SIQImageLoader(imageView, 1)
                // The saved file's path is loaded into the zoomable view, with the placeholder
                // color resolved against the fragment's theme, which may be null.
                ImageLoader.loadImage(
                    imageView,
                    path,
                    listener = imager,
                    placeholderColor = ResourcesCompat.getColor(resources, R.color.siq_imageview_bg, context?.theme)
                )
                imageView.e1 = true
                imageView.p(imageView.getContext())
            } else {
                val noPreviewSpanStr = SpannableString(preview.getContext().getString(R.string.no_preview))
                noPreviewSpanStr.setSpan(boldSpan, 0, noPreviewSpanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                preview.text = noPreviewSpanStr
                imageView.e1 = true
                imageView.p(imageView.getContext())
                // For files without a preview, a tinted document icon replaces any image in the
                // zoomable view.
                val icon: Drawable = ThemeUtil.getTintedDrawable(
                    requireContext(),
                    R.drawable.siq_document_attachment_icon,
                    Color.parseColor("#333333")
                )
                imageView.setImageDrawable(icon)
            }
            // Full-screen overlay that lets touches outside pass through and takes no focus.
            val params = WindowManager.LayoutParams()
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // If the activity is null, or its service is not a WindowManager, wm is null and
            // addView is skipped. The listeners are still attached and receive the null wm.
            val wm: WindowManager? = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            wm?.addView(promptView, params)
            previewThumbImage.setOnClickListener(ClickHandler(1, wm, promptView))
            // The upload listener gets the file and start holders, the window and view, the
            // running scope, the fragment, and the original stream, type, size and name.
            thumbNailContainer.setOnClickListener(RenameAndUploadClickListener(file, start, wm, promptView, scope, this, inputStream, type, fileSize, fileName))
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }
