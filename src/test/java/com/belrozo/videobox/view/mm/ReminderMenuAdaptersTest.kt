/*
 * Tests the two list adapters of the reminder menu. Each adapter's row is a LinearLayout with an
 * ImageView first and a TextView second. ReminderItemShortcutAdapter shows an app's picture when
 * its address matches a buddy with a local picture. ReminderActionShortcutAdapter never shows a
 * picture. The messenger holding the buddies is set on the ChatSessionManager singleton and
 * cleared after each test.
 */
package com.belrozo.videobox.view.mm

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.ActionMenuItem
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.MenuItemModel
import com.belrozo.videobox.view.MeetingScreen

@RunWith(RobolectricTestRunner::class)
class ReminderMenuAdaptersTest {

    /**
     * Gives each test a fresh directory that is removed afterwards, used for the picture file.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val activity = MeetingScreen.open()

    @After
    fun reset() {
        ChatSessionManager.getInstance().zoomMessenger = null
    }

    private fun row(view: View) = view as LinearLayout

    @Test
    fun appEntriesShowTheirAppsPicture() {
        // A real 4 by 4 PNG written to disk, so the buddy's local picture path points at a file
        // that can be decoded.
        val picture = folder.newFile("bot.png")
        picture.outputStream().use {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        ChatSessionManager.getInstance().zoomMessenger = ZoomMessenger(0).apply {
            addBuddy(ZoomBuddy("bot@x", "Bot").setLocalPicturePath(picture.path))
        }
        val adapter = ReminderItemShortcutAdapter(activity)
        // none@x matches no buddy, so the second entry has no picture.
        adapter.setItems(listOf(MenuItemModel(1, "Remind via Bot", "bot@x"), MenuItemModel(2, "Unknown app", "none@x")))
        val parent = FrameLayout(activity)
        val first = row(adapter.getView(0, null, parent))
        assertEquals("Remind via Bot", (first.getChildAt(1) as TextView).text.toString())
        assertEquals(View.VISIBLE, (first.getChildAt(0) as ImageView).visibility)
        // The first row is passed back as convertView. Reusing it must hide the image that was
        // shown for Bot.
        val second = row(adapter.getView(1, first, parent))
        assertEquals("Unknown app", (second.getChildAt(1) as TextView).text.toString())
        assertEquals(View.GONE, (second.getChildAt(0) as ImageView).visibility)
        // The item id is the first value given to MenuItemModel: 2 for the second item.
        assertEquals(2L, adapter.getItemId(1))
    }

    @Test
    fun plainActionsHaveNoPicture() {
        val adapter = ReminderActionShortcutAdapter(activity)
        adapter.addItem(ActionMenuItem(5, "Snooze"))
        val view = row(adapter.getView(0, null, FrameLayout(activity)))
        // A plain action row hides its image.
        assertEquals(View.GONE, (view.getChildAt(0) as ImageView).visibility)
        assertEquals(1, adapter.count)
    }
}
