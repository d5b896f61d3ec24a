/*
 * Builds its layout in code, then registers a receiver for one action and turns each tap on the
 * image into a broadcast of that action limited to this app's package; onDestroy unregisters the
 * receiver.
 */
package com.zoho.livechat.android

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.imageviewer.MultiActionReceiver

/**
 * Shows a bot card's image (the intent's data) full screen under a toolbar ([l0]) titled by the "title" extra; a tap
 * on the image hides or shows the toolbar and the system bars (MultiActionReceiver kind 10).
 */
class ViewBotCardImageActivity : AppCompatActivity() {
    lateinit var l0: View
    lateinit var image: ImageView
    /**
     * Made once per activity, so onDestroy unregisters the very object that onCreate registered.
     */
    private val fullScreenToggle = MultiActionReceiver(this, 10)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        // With no data Uri the image view stays empty instead of failing.
        image = ImageView(this).apply { intent.data?.let { setImageURI(it) } }
        l0 = Toolbar(this).apply { title = intent.getStringExtra("title") }
        root.addView(image, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Added after the image, so the toolbar draws over it; WRAP_CONTENT keeps it to the top.
        root.addView(l0, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        setContentView(root)
        registerReceiver(fullScreenToggle, IntentFilter(ACTION_TOGGLE_FULL_SCREEN), RECEIVER_NOT_EXPORTED)
        image.setOnClickListener { sendBroadcast(Intent(ACTION_TOGGLE_FULL_SCREEN).setPackage(packageName)) }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(fullScreenToggle)
        super.onDestroy()
    }

    companion object {
        const val ACTION_TOGGLE_FULL_SCREEN = "com.zoho.livechat.android.action.TOGGLE_BOT_CARD_IMAGE_FULL_SCREEN"
    }
}
