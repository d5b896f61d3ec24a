/*
 * The caller chooses the thread by where it runs this Runnable. It fetches the advertising info
 * for the activity and replies through the method channel result on the UI thread, with either a
 * map or an error.
 */
package tasks

import android.app.Activity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.flutter.plugin.common.MethodChannel

/**
 * Reads the advertising id off the main thread and answers result once, on the main thread, with
 * the id and whether ad tracking is limited.
 */
class AdvertisingInfoTask(
    val kind: Int,
    val activity: Activity,
    val result: MethodChannel.Result
) : Runnable {

    override fun run() {
        try {
            // getAdvertisingIdInfo blocks and must not run on the main thread. Any exception from
            // the lookup or from building the map becomes a single error reply.
            val info = AdvertisingIdClient.getAdvertisingIdInfo(activity)
            val answer = hashMapOf<String, Any?>(
                "advertisingId" to info.id,
                "isLimitAdTrackingEnabled" to info.isLimitAdTrackingEnabled
            )
            // Replies are posted to the UI thread, and each path posts exactly one of success or
            // error.
            activity.runOnUiThread { result.success(answer) }
        } catch (e: Exception) {
            activity.runOnUiThread { result.error("ADVERTISING_INFO_ERROR", e.message, null) }
        }
    }
}
