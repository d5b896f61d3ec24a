/*
 * Follows one flow through ZmVirtualBackgroundFragment backed by the shared
 * virtualBackgroundUseCase. With a blur item the list shows that item plus an add tile. Tapping
 * the tile requests READ_MEDIA_IMAGES, and once that is granted it starts a chooser. The picked
 * image is added as a background that can be selected and removed, while blur is refused when an
 * avatar is on. reset removes every item and turns the avatar off, so other tests start from an
 * empty use case.
 */
package us.zoom.feature.videoeffects.ui.virtualbackground

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import us.zoom.feature.videoeffects.data.ZmVideoEffectsServiceImpl
import us.zoom.proguard.Custom3DAvatarCallback
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class VirtualBackgroundFragmentTest {

    private val useCase = ZmVideoEffectsServiceImpl.getInstance().videoEffectsDiContainer.virtualBackgroundUseCase
    /**
     * The blur flag is what makes this item clash with an applied avatar.
     */
    private val blur = Custom3DAvatarCallback("blur", blur = true)

    @After
    fun reset() {
        // toList takes a copy first, so the loop walks a fixed list while items are removed.
        useCase.getItems().toList().forEach { useCase.removeItem(it) }
        useCase.isAvatarApplied = false
    }

    @Test
    fun pickedImagesBecomeBackgroundsThatCanBeSelectedAndRemoved() {
        useCase.addItem(blur)
        val intent = Intent(RuntimeEnvironment.getApplication(), SimpleActivity::class.java)
            .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, ZmVirtualBackgroundFragment::class.java.name)
        val activity = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val list: RecyclerView = activity.findViewById(R.id.recyclerView)
        // The blur background and the add tile.
        assertEquals(2, list.childCount)

        // Without the permission the add tile asks for it; once allowed, the picker opens.
        list.getChildAt(1).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0])
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // 0 is PackageManager.PERMISSION_GRANTED, so the fragment reacts as if the user allowed
        // the request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)

        // Returns RESULT_OK with the picked image's URI as the chooser's result.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://images/beach.jpg")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The new background is named by the URI string and comes after blur.
        val beach = Custom3DAvatarCallback("content://images/beach.jpg")
        assertEquals(listOf(blur, beach), useCase.getItems())

        // Child 1 is now the picked image, and tapping it selects it at once, with no idle needed.
        list.getChildAt(1).performClick()
        assertEquals(beach, useCase.selectedItem)
        assertTrue(list.getChildAt(1).isSelected)

        // Blur can't be used with an avatar on.
        useCase.isAvatarApplied = true
        // The refusal leaves the current selection unchanged.
        list.getChildAt(0).performClick()
        assertEquals(beach, useCase.selectedItem)
        assertEquals("Blur can't be used with avatars", ShadowToast.getTextOfLatestToast())

        (list.getChildAt(1) as android.view.ViewGroup).getChildAt(1).performClick()
        assertEquals(listOf(blur), useCase.getItems())
        assertNull(useCase.selectedItem)
    }
}
