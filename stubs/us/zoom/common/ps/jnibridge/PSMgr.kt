// Stand-in for the clips (PS) engine's native manager (a native library of the meeting module, not
// here): it hands out the share manager until released; the share manager counts the frames fed
// to it and keeps the last one's size, where the engine would encode them.
package us.zoom.common.ps.jnibridge

import java.nio.ByteBuffer

class PSMgr {
    private var shareMgr: PSShareMgr? = PSShareMgr()

    fun getShareMgr(): PSShareMgr? = shareMgr

    fun release() {
        shareMgr = null
    }

    class PSShareMgr {
        var frameCount = 0
            private set
        var lastWidth = 0
            private set
        var lastHeight = 0
            private set

        fun nativeFeedShareFrameData(width: Int, height: Int, strideY: Int, data: ByteBuffer) {
            frameCount++
            lastWidth = width
            lastHeight = height
        }
    }
}
