/*
 * NetworkUtils reads the operator name from the application's TelephonyManager and reports a
 * connection only when the ConnectivityManager has a connected active network. Robolectric shadows
 * let the test set both.
 */
package app.timing

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun operatorNameComesFromTheTelephonyService() {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setNetworkOperatorName("Loop Mobile")
        // The call takes no context, yet it returns the name set on the application's
        // TelephonyManager shadow.
        assertEquals("Loop Mobile", NetworkUtils.getNetworkOperatorName())
    }

    @Test
    fun connectedOnlyWithAnActiveConnectedNetwork() {
        // Robolectric starts with a connected active network, so this holds before any change is
        // made.
        assertTrue(NetworkUtils.isNetworkConnected(context))
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertFalse(NetworkUtils.isNetworkConnected(context))
    }
}
