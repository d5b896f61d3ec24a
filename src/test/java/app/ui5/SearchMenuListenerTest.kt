package app.ui5

import android.content.Intent
import android.os.Looper
import android.view.View
import app.config.SystemConfig
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class SearchMenuListenerTest {
    @After
    fun clearConfig() = SystemConfig.overrides.clear()

    @Test
    fun theHomeScreensSearchTakesOverTheScreenAndGivesItBack() {
        SystemConfig.overrides["chat_in_offline_mode"] = "false"
        val intent = Intent(RuntimeEnvironment.getApplication(), SalesIQActivity::class.java)
        val activity = Robolectric.buildActivity(SalesIQActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val listener = SearchMenuListener(activity, 1)
        val item = RoboMenuItem()

        assertTrue(listener.onMenuItemActionExpand(item))
        assertFalse(activity.searchCollapsed)
        assertEquals(View.GONE, activity.binding.tabLayout.visibility)
        assertEquals(View.GONE, activity.binding.fab.visibility)
        assertFalse(activity.binding.viewPager.swipeEnabled)

        assertTrue(listener.onMenuItemActionCollapse(item))
        assertTrue(activity.searchCollapsed)
        assertEquals(View.VISIBLE, activity.binding.fab.visibility)
        assertTrue(activity.binding.viewPager.swipeEnabled)
        assertEquals(if (activity.W()) View.VISIBLE else View.GONE, activity.binding.tabLayout.visibility)
    }
}
