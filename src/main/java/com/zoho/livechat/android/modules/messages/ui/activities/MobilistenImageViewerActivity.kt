package com.zoho.livechat.android.modules.messages.ui.activities

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import app.imageviewer.ImageLoadListener
import app.imageviewer.MenuItemClickListener
import app.imageviewer.MultiActionReceiver
import app.imageviewer.PageChangeListener
import app.imageviewer.SharedElementTransitionListener
import app.imageviewer.observeMessages
import app.chat.list.ImagePagerAdapter
import app.chat.messages2.LoadImageMessagesJob
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.a_2
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel
import kotlinx.coroutines.launch
import java.io.File

/**
 * Shows a chat's image full screen, opened from the chat with the message's id, file, sender's
 * name and time as extras ("message_id", "file_path", "file_name", "display_name", "time"); with
 * the chat's id ("chat_id") it pages through the chat's images kept on the device.
 * The toolbar names the sender and tells the day and time of the image shown.
 * Opened from a chat's thumbnail, the image moves in from it (a shared-element transition).
 * A tap on the image is broadcast to the viewer's full-screen toggle, which hides or shows the
 * system bars, the shade and the toolbar together. The toolbar's menu shares or downloads the image
 * shown; downloading below API 29 asks for the storage permission first.
 */
class MobilistenImageViewerActivity : AppCompatActivity() {
    lateinit var j0: ImageViewerBinding
    lateinit var k0: ImageViewerViewModel
    /**
     * The pager's pages; once the page of the opened message has its image, the postponed enter
     * transition starts (once, as when the transition's own image loads).
     */
    val adapter by lazy {
        ImagePagerAdapter(emptyList(), intent.getStringExtra("message_id")) {
            if (!t0) {
                startPostponedEnterTransition()
                t0 = true
            }
        }
    }
    private lateinit var pageChangeListener: PageChangeListener
    private val fullScreenToggle = MultiActionReceiver(this, 0)

    /** Asks for the storage permission; once granted, the image shown is downloaded. */
    val u0 = StoragePermissionRequest(this) { j0.toolbar.menu.performIdentifierAction(MENU_DOWNLOAD, 0) }

    /** The file name, message id, time and file of the image shown. */
    var o0 = ""
    var p0: String? = null
    var q0 = 0L
    var r0: File? = null

    /** Whether the postponed enter transition has been started. */
    var t0 = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        j0 = ImageViewerBinding(this)
        setContentView(j0.root)
        val extras = intent.extras
        val messageId = extras?.getString("message_id")
        val path = extras?.getString("file_path")
        k0 = ImageViewerViewModel(
            if (messageId == null || path == null) {
                emptyList()
            } else {
                listOf(a_2(messageId, extras.getString("file_name"), extras.getString("display_name"), extras.getLong("time"), File(path)))
            },
        )
        // The enter transition waits for the image, which loads through the viewer's listener:
        // shown, it starts the postponed enter transition; failed, the transition image is hidden
        // and the transition starts.
        path?.let {
            postponeEnterTransition()
            Glide.with(this).load(File(it)).listener(ImageLoadListener(this, 0)).into(j0.transitionImage)
        }
        pageChangeListener = PageChangeListener(this, extras)
        j0.imagePager.addOnPageChangeListener(pageChangeListener)
        // Opened from a chat's thumbnail ("clip_rect" is its visible part), the pager gets its
        // adapter once the shared element has moved in; opened otherwise, it gets it now.
        val transition = window.sharedElementEnterTransition
        if (transition != null && intent.hasExtra("clip_rect")) {
            window.setSharedElementsUseOverlay(false)
            transition.addListener(SharedElementTransitionListener(window, this))
        } else {
            j0.imagePager.adapter = adapter
        }
        lifecycleScope.launch { observeMessages() }
        // Opened from a chat, the pager then pages through the chat's images kept on the device.
        extras?.getString("chat_id")?.let { chatId -> lifecycleScope.launch { LoadImageMessagesJob(k0, chatId)() } }
        registerReceiver(fullScreenToggle, IntentFilter(ACTION_TOGGLE_FULL_SCREEN), RECEIVER_NOT_EXPORTED)
        val tap = View.OnClickListener { sendBroadcast(Intent(ACTION_TOGGLE_FULL_SCREEN).setPackage(packageName)) }
        j0.imagePager.setOnClickListener(tap)
        j0.transitionImage.setOnClickListener(tap)
        j0.toolbar.menu.add(0, MENU_SHARE, 0, R.string.image_viewer_share)
        j0.toolbar.menu.add(0, MENU_DOWNLOAD, 1, R.string.image_viewer_download)
        j0.toolbar.setOnMenuItemClickListener(MenuItemClickListener(this, 0))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        u0.onResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        unregisterReceiver(fullScreenToggle)
        super.onDestroy()
    }

    /** Shows the image of the message the viewer was opened for, when images holds it. */
    fun selectImageInPager(images: List<a_2>) {
        val index = images.indexOfFirst { it.a == intent.getStringExtra("message_id") }
        if (index < 0 || j0.imagePager.adapter == null) return
        if (j0.imagePager.currentItem == index) {
            pageChangeListener.onPageSelected(index)
        } else {
            j0.imagePager.currentItem = index
        }
    }

    /** The day of a time: "Today", "Yesterday" or its date. */
    fun D(timeMillis: Long): String =
        DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()

    companion object {
        /** The toolbar menu's items: their ids are the ones the menu click listener reads. */
        const val MENU_SHARE = 2131363373
        const val MENU_DOWNLOAD = 2131362417

        const val ACTION_TOGGLE_FULL_SCREEN = "com.zoho.livechat.android.action.TOGGLE_IMAGE_FULL_SCREEN"
    }
}
