/*
 * Holds one multi-purpose callback class whose behaviour is picked by `kind`, plus the live-chat
 * start-up routines in its companion. Most interface methods do nothing or return a fixed value.
 * The exceptions are `accept`, which forwards errors to RxJava unless `kind` is 6, the
 * adjacent-port channel pair in `createAndOpenDataChannel`, and a few crop-geometry helpers.
 * `initLiveChat` cancels any init job that is still running and launches `initLiveChatBlock` on
 * the background scope. That block checks the keys and calls `updateKeys`, which clears stored
 * data when the keys change and then saves the new keys on the IO dispatcher.
 */
package app.init

import a4.I_2
import android.app.Activity
import android.app.Application
import android.graphics.RectF
import android.util.Log
import app.scopes.CoroutineScopes
import androidx.fragment.app.FragmentActivity
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.provider.ZohoLDContentProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * `kind` is read only by `accept`, `toString` (value 6) and `g` (value 21); every other `when`
 * takes its else branch for any value.
 */
internal class InitHelper(@JvmField val kind: Int) : X.e_2, X7.i_2, io.reactivex.rxjava3.functions.Consumer<Any>, v.a_2<Any?, Any?>, a4.d_2, s.x_2, w3.b_2,
    b8.a_2, ba.a_2, ba.c,
    com.bumptech.glide.manager.i_2,
    com.bumptech.glide.manager.h {

    /**
     * The repository is not used, and this constructor always gives kind 2.
     */
    constructor(repository: repository.ChatRepository) : this(2)

    /**
     * Calls the listener's onStart at once, for every kind, whereas `c` leaves the listener
     * untouched.
     */
    override fun f(listener: com.bumptech.glide.manager.j_2) {
        when(kind){
            else -> listener.onStart()
        }
    }

    private fun ignore(value: Any?) {}

    /**
     * Returns its input unchanged.
     */
    override fun apply(value: Any?): Any? = value
    override fun close() {        when(kind){
        else -> {}
    }}
    override fun clear() {
        when(kind){
            else -> {}
        }
    }

    override fun d(context: FragmentActivity) {
        when(kind){
            else -> {}
        }
    }

    override fun b(glideExecutor: X7.g_2, fontScale: nh.c) {
        when(kind){
            else ->{}
        }
    }

    override fun c(listener: com.bumptech.glide.manager.j_2) {
        when(kind){
            else -> {}
        }
    }

    override fun e() {}

    @Throws(L3.E_2::class)
    override fun createAndOpenDataChannel(id: Int): a4.e_2 {
        when(kind){
            else -> {
                val voiceScreen = I_2()
                val hr = I_2()
                try {
                    // The first channel is bound with argument 0, and its resulting localPort
                    // decides where the second one goes.
                    voiceScreen.p.c(I5.u_2.N(0))
                    // the second channel takes the neighbouring port; the channel on the even port is returned
                    val localPort = voiceScreen.localPort
                    // For example, localPort 5004 puts the second channel on 5005 and returns the
                    // first, with B pointing to the second. LocalPort 5005 puts the second on 5004
                    // and returns that one, with B pointing to the first.
                    if (localPort % 2 == 0) {

                        hr.p.c(I5.u_2.N(localPort + 1))
                        voiceScreen.B = hr
                        return voiceScreen
                    }
                    hr.p.c(I5.u_2.N(localPort - 1))
                    hr.B = voiceScreen
                    return hr
                } catch (IN: IOException) {
                    // Both channels, including one that never bound, go to A5.b_2.o before the
                    // exception is rethrown.
                    A5.b_2.o(voiceScreen)
                    A5.b_2.o(hr)
                    throw IN
                }
            }
        }
    }

    /**
     * For kind 6 the value is ignored. Otherwise the value must be a Throwable, because the cast
     * throws ClassCastException for anything else; it is wrapped and reported to
     * RxJavaPlugins.onError.
     */
    override fun accept(value: Any) {
        when(kind){
            6 -> {}
            else -> io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException(value as Throwable))
        }
    }

    /**
     * Each call builds a new a4.H_2.
     */
    override fun createFallbackDataChannelFactory(): a4.d_2 = a4.H_2()

    override fun a(surfaceRequest: s.l_2, currentSurfaceInfo: Boolean) = Unit
    /**
     * Always reports false, for any surface request.
     */
    override fun j(surfaceRequest: s.l_2): Boolean = false

    /**
     * Kind 6 is the same value whose `accept` ignores everything, so its name matches its
     * behaviour.
     */
    override fun toString() = when(kind){
        6 -> "EmptyConsumer"
        else -> super.toString()
    }

    override fun h(key: ByteArray, value: Any?, messageDigest: MessageDigest) {
        when(kind){else -> {}}
    }

    /**
     * There is never a file for any key.
     */
    override fun l(key: X7.g_2): File? = null
    override fun i(Type: String) {}
    /**
     * The size from ba.k_2.d is divided by each image side. For example, size 200, imageWidth 100,
     * imageHeight 50, scaleX 2 and scaleY 1 give 2, 4, 200, 4, 200, 4. A zero side gives an
     * infinite or NaN ratio.
     */
    override fun k(widthPx: Float, heightPx: Float, marginPx: Float, imageWidth: Float, scaleX: Float, imageHeight: Float, scaleY: Float): G2.a_2 =
        ba.k_2.d(
            imageWidth, imageHeight, heightPx, marginPx, widthPx,
            true
        ).let { size ->
            G2.a_2(
                size / imageWidth,
                size / imageHeight,
                size,
                scaleX * (size / imageWidth),
                size, scaleY * (size / imageHeight)
            )
        }

    override fun m(
        cropBounds: RectF,
        currentAngle: Float,
        cropViewTargetAspectRatio: G2.a_2,
    ) {
        // For example, f = 300, d = 200 and currentAngle 0.5 give diff 100, so bottom drops by 50.
        // A negative angle raises bottom instead.
        val diff = abs(cropViewTargetAspectRatio.f - cropViewTargetAspectRatio.d)
        cropBounds.bottom -= diff * currentAngle
    }

    /**
     * Kind 21 fixes the first value at 255 and sets the flag true. Other kinds compute both values
     * with the same `e` call, with the end values 255 and 0 swapped between them, and set the flag
     * false.
     */
    override fun g(
        min: Float,
        max: Float,
        originalHeightPx: Float,
    ): A4.h =
        if (kind == 21) A4.h(255, ba.k_2.e(
            max,
            originalHeightPx,
            min,
            0, 255
        ), true)
        else A4.h(
            ba.k_2.e(
                max, originalHeightPx, min, 255, 0
            ),
            ba.k_2.e(
                max, originalHeightPx, min, 0, 255
            ),
            false
        )

    /**
     * True only when d is strictly greater than f; equal values give false.
     */
    override fun o(result: G2.a_2): Boolean = result.d > result.f

    companion object {

        /** The application's context, once the SDK's provider has started; null before. */
        @JvmStatic
        fun getContext(): android.content.Context? = com.zoho.livechat.android.provider.MobilistenInitProvider.getApplicationContext()

        @JvmStatic
        fun Tk.B_2.isNotClassFile(): Boolean {
            // file name: the part after the last slash or backslash
            var name = this.p
            // The second separator is tried only when the first does not occur at all.
            var lastSlash = Tk.m_2.m(name, Uk.c.a)
            if (lastSlash == -1) {
                lastSlash = Tk.m_2.m(this.p, Uk.c.b)
            }
            if (lastSlash != -1) {
                name = Tk.m_2.s(name, lastSlash + 1, 0, 2)
            } else if (this.i() != null && name.d() == 2) {
                name = Tk.m_2.H
            }
            // The suffix test ignores case, so a name ending in .CLASS also gives false.
            return !name.v().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        suspend fun updateKeys(
            appKey: String?,
            accessKey: String?,
            application: Application?,
            force: Boolean,
            clearDirectly: Boolean,
        ) {
            // If either stored key is null and `force` is false, no reset happens, so the first
            // save never clears anything.
            val storedAppKey = bf.z_2.h(De.a_2.AppKey, null)
            val storedAccessKey = bf.z_2.h(De.a_2.AccessKey, null)
            // stored data is reset when forced, or when stored keys differ from the given ones
            if (force || (storedAppKey != null && storedAccessKey != null &&
                    !(appKey.equals(bf.z_2.h(De.a_2.AppKey, null), ignoreCase = true) &&
                        accessKey.equals(bf.z_2.h(De.a_2.AccessKey, null), ignoreCase = true)))
            ) {
                // The two clearing paths call Cd.j_2.f with opposite flags, and only the IO path
                // also calls the provider's `b` for the application.
                if (clearDirectly) {
                    Cd.j_2.f(false, null)
                } else {
                    withContext(Dispatchers.IO) {
                        clearStoredData(application)
                    }
                }
            }
            // Keys are saved on every call, even when they are unchanged. Saving runs after any
            // clearing. The comparison ignores case: stored "abc" and given "ABC" cause no reset,
            // while a null given key against a stored one does.
            withContext(Dispatchers.IO) {
                saveKeys(appKey, accessKey)
            }
        }

        @JvmStatic
        fun createBuffer(size: Int): Zg.t_2 {
            // size is kept between 4 KiB and 1 MiB
            val clampedSize = min(1048576, max(4096, size))
            // For example, 100 becomes 4096, 2,000,000 becomes 1048576, and 65536 is kept.
            return Zg.t_2(Tk.j_2(), clampedSize)
        }

        @JvmStatic
        fun getApplication(): Application? {
            val application = MobilistenInitProvider.application
            // The stack trace is captured only when the application is missing. Clearing G means
            // it is logged at most once while G stays false, and logging is moved onto the IO
            // scope.
            synchronized(MobilistenInitProvider.H) {
                val stackTrace = if (application == null) Log.getStackTraceString(Throwable()) else null
                if (application == null && MobilistenInitProvider.G) {
                    if (MobilistenInitProvider.I?.a != null) {
                        MobilistenInitProvider.G = false
                        CoroutineScopes.ioScope.launch {
                            LiveChatUtil.log(stackTrace)
                        }
                    }
                }
            }
            if (application == null) {
                // Falls back first to I's a(), then to B, which `initLiveChat` fills when the
                // provider has no application.
                return MobilistenInitProvider.I?.a() ?: MobilistenInitProvider.B
            }
            return application
        }

        @JvmStatic
        fun initLiveChat(
            context: Application,
            appKey: String, accessKey: String, handler: zd.b_2?,
            activity: Activity?, initListener: InitListener?,
            validationRequest: kd.b_2?,
        ) {
            LiveChatUtil.log("MultipleInit - init called")
            // B is set only while the provider has no application, so `getApplication` has
            // something to return.
            if (context != null && MobilistenInitProvider.application == null)
                MobilistenInitProvider.B = context
            ZohoLDContentProvider.b(context)
            val currentJob = MobilistenInitProvider.J
            // A still-running init is reported as failed with code 512 before it is cancelled.
            if (currentJob != null && currentJob.isActive) {
                LiveChatUtil.triggerInitListener(
                    false,
                    512,
                    "This initialisation is interrupted by another initialisation",
                    null
                )
                ZohoLiveChat.getApplicationManager()
            }
            // Cancelling is a no-op when the previous job has already finished or there is none.
            MobilistenInitProvider.J?.cancel(null)
            val job =
                CoroutineScopes.backgroundScope.launch {
                    initLiveChatBlock(
                        handler, appKey, accessKey, context,
                        activity, initListener, validationRequest
                    )
                }


            // A cancellation by a later init also ends up here, so its message is logged.
            job.invokeOnCompletion { throwable ->
                throwable?.message?.let { message ->
                    LiveChatUtil.log(message)
                }
            }
            // Stored so that the next call can find this job and cancel it.
            MobilistenInitProvider.J = job


            // The AV step is skipped only when the setting reads "true" in any case; the default
            // "false" lets it run.
            if (!ge.a_2.b("stop_mobilisten_av_library_initialization", "false").toBoolean()) {
                Ud.b_2.a(MobilistenInitProvider.application ?: context)



                // Any failure, such as the class being absent, is caught, and the result is not
                // used.
                runCatching {
                    val contractClass = Class.forName("com.zoho.zsiqavlibrary.openApi.ZSIQAVContractImpl")
                    // the contract is only instantiated when the optional AV library is present
                    if (Cg.a_2::class.java.isAssignableFrom(contractClass)) {
                        contractClass.getConstructor().newInstance() as Cg.a_2
                    }
                    contractClass
                }
            }
        }

        private fun saveKeys(appKey: String?, accessKey: String?) {
            bf.z_2.i(De.a_2.AppKey, appKey)
            bf.z_2.i(De.a_2.AccessKey, accessKey)
        }

        private fun clearStoredData(application: Application?) {
            // Passes true where the direct path in `updateKeys` passes false.
            Cd.j_2.f(true, null)
            application?.let { ZohoLDContentProvider.b(it) }
        }

        /**
         * The init itself: the listener is kept for the result; keys that are blank, or that differ
         * from the validation request's, fail the init; otherwise they are stored (clearing the data
         * kept for other keys) and the init succeeds. The listener and the handler are told.
         */
        private suspend fun initLiveChatBlock(
            handler: zd.b_2?, appKey: String, accessKey: String, context: Application,
            activity: Activity?, initListener: InitListener?, validationRequest: kd.b_2?,
        ) {
            LiveChatUtil.initListener = initListener
            // The key check is case-sensitive, unlike `updateKeys`. For example, request keys
            // "k1"/"s1" with given "k1"/"s2" fail with 600, as do blank or whitespace-only keys.
            if (appKey.isBlank() || accessKey.isBlank() ||
                (validationRequest != null && (validationRequest.a != appKey || validationRequest.b != accessKey))
            ) {
                LiveChatUtil.triggerInitListener(false, INVALID_KEYS, "Invalid app key or access key", initListener)
                handler?.a(false)
                return
            }
            // Not forced and not direct, so stored data is cleared on IO only when earlier keys
            // exist and differ.
            updateKeys(appKey, accessKey, context, false, false)
            ZohoLiveChat.getApplicationManager()
            LiveChatUtil.triggerInitListener(true, 0, null, initListener)
            handler?.a(true)
        }

        private const val INVALID_KEYS = 600

        /**
         * Exact, case-sensitive match; returns the first entry in declaration order, or null when
         * none matches.
         */
        @JvmStatic
        fun fromValue(value: String): bc.l_2? = bc.l_2.entries.firstOrNull {
            it.p == value
        }
    }

}
