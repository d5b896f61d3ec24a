/*
 * Declares the factory for EGL contexts, window and placeholder surfaces, and texture
 * framebuffers, and the release of a display's objects.
 */
package glcommon

import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface

/** Makes and releases the EGL and GL objects a video effects pipeline draws with. */
interface GlObjectsProvider {
    fun createEglContext(eglDisplay: EGLDisplay?, openGlVersion: Int, configAttributes: IntArray): EGLContext

    fun createEglSurface(eglDisplay: EGLDisplay?, surface: Any?, requestedColorTransfer: Int, isEncoderInputSurface: Boolean): EGLSurface

    fun createPlaceholderEglSurface(context: EGLContext?, display: EGLDisplay?): EGLSurface

    /**
     * Returns the given texture id together with its framebuffer id and the requested size.
     */
    fun createBuffersForTexture(textureId: Int, width: Int, height: Int): GlTextureInfo

    fun release(display: EGLDisplay?)
}
