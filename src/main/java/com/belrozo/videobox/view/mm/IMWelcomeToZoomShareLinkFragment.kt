/*
 * A chat fragment that wires the base chat screen to shared singletons for its messenger instance,
 * chat options and navigation context, then closes itself on phones when a deep-link action asks
 * it to. newInstance is the entry point: it packs the session id and share-link id into the
 * fragment arguments before the fragment is shown.
 */
package com.belrozo.videobox.view.mm

import android.os.Bundle
import android.view.View
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.IMChatOption
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ZoomChatModule

class IMWelcomeToZoomShareLinkFragment : ChatBaseFragment() {

    companion object {
        const val TAG = "IMWelcomeToZoomShareLinkFragment"

        /**
         * Either id may be null and is stored unchanged, so whatever reads these arguments must
         * use the same two key strings.
         */
        fun newInstance(sessionId: String?, shareLinkId: String?): IMWelcomeToZoomShareLinkFragment {
            val bundle = Bundle()
            val f = IMWelcomeToZoomShareLinkFragment()
            bundle.putString("SESSION_ID_KEY", sessionId)
            bundle.putString("LINK_ID_KEY", shareLinkId)
            f.arguments = bundle
            return f
        }
    }

    override fun getMessengerInst(): MessengerInstance {
        return ChatSessionManager.getInstance()
    }

    override fun getChatOption(): ChatOption {
        return IMChatOption.getInstance()
    }

    override fun getNavContext(): NavContext {
        return ZoomChatModule.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed; if
        // deepLinkViewModel is null nothing is observed at all.
        deepLinkViewModel?.actionLiveData?.observe(viewLifecycleOwner, { operateEvent ->
            if (!ZmDeviceUtils.isTabletNew(context)) {
                if (operateEvent != null && !operateEvent.hasBeenHandled) {
                    operateEvent.getContentIfNotHandled()?.let { b ->
                        if (b) {
                            dismiss()
                        }
                    }
                }
            }

        })
    }
}
