/*
 * EGL and GLES20 helpers for offscreen GL work. They provide attribute lists for configs and
 * surfaces, and checks that turn EGL or GL error codes into GlException. createEglContext picks a
 * config through getEglConfig and builds a context. createFocusedPlaceholderEglSurface makes that
 * context current on a 1x1 surface. destroyEglContext unbinds the context and destroys it.
 */
package media

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.util.Log

/** EGL and GL helpers of the media pipeline, and its warning log. */
object MediaUtil {
    /**
     * EGL attribute keys and values that EGL14 does not define, used in the lists below.
     */
    private const val EGL_GL_COLORSPACE_KHR = 0x309D
    private const val EGL_GL_COLORSPACE_BT2020_PQ_EXT = 0x3340
    private const val EGL_GL_COLORSPACE_BT2020_HLG_EXT = 0x3540
    private const val EGL_RECORDABLE_ANDROID = 0x3142

    /**
     * Holds only the terminator, for a surface with default attributes.
     */
    @JvmField
    val SURFACE_ATTRIBUTES_NONE = intArrayOf(EGL14.EGL_NONE)

    /**
     * This list and the next each hold one key-value pair asking for a BT.2020 colour space,
     * ending in EGL_NONE.
     */
    @JvmField
    val SURFACE_ATTRIBUTES_BT2020_PQ = intArrayOf(EGL_GL_COLORSPACE_KHR, EGL_GL_COLORSPACE_BT2020_PQ_EXT, EGL14.EGL_NONE)

    @JvmField
    val SURFACE_ATTRIBUTES_BT2020_HLG = intArrayOf(EGL_GL_COLORSPACE_KHR, EGL_GL_COLORSPACE_BT2020_HLG_EXT, EGL14.EGL_NONE)

    @JvmField
    val CONFIG_ATTRIBUTES_RGBA_8888 = configAttributes(8, 8, 8, 8)

    @JvmField
    val CONFIG_ATTRIBUTES_RGBA_1010102 = configAttributes(10, 10, 10, 2)

    /**
     * Builds key-value pairs ending in EGL_NONE. They ask for an OpenGL ES 2 renderable config
     * with the given bits per channel, no depth or stencil buffer, and the recordable flag set to
     * 1. For example, configAttributes(10, 10, 10, 2) asks for 10 bits per colour and 2 for alpha.
     */
    private fun configAttributes(red: Int, green: Int, blue: Int, alpha: Int) = intArrayOf(
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_RED_SIZE, red,
        EGL14.EGL_GREEN_SIZE, green,
        EGL14.EGL_BLUE_SIZE, blue,
        EGL14.EGL_ALPHA_SIZE, alpha,
        EGL14.EGL_DEPTH_SIZE, 0,
        EGL14.EGL_STENCIL_SIZE, 0,
        EGL_RECORDABLE_ANDROID, 1,
        EGL14.EGL_NONE,
    )

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    /** Throws when GL has recorded an error since the last check. */
    @JvmStatic
    @Throws(GlException::class)
    fun checkGlError() {
        // glGetError returns one recorded error and clears it, so each call reports only that one
        // error.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            // The code is shown in hexadecimal, so 1282 appears as 0x502.
            throw GlException("glError: 0x" + Integer.toHexString(error))
        }
    }

    /** Throws with [message] when EGL's last call failed. */
    @JvmStatic
    @Throws(GlException::class)
    fun checkEglException(message: String) {
        // eglGetError reports on the calling thread's last EGL call, so this check must come right
        // after the call it covers.
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw GlException(message + ", error code: 0x" + Integer.toHexString(error))
        }
    }

    @JvmStatic
    fun isEglExtensionSupported(name: String): Boolean {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val extensions = EGL14.eglQueryString(display, EGL14.EGL_EXTENSIONS)
        // Splits the space-separated list and compares whole names, so a name that is only a
        // prefix of another does not match. A null list gives false.
        return extensions != null && extensions.split(' ').contains(name)
    }

    @JvmStatic
    fun isBt2020PqExtensionSupported(): Boolean = isEglExtensionSupported("EGL_EXT_gl_colorspace_bt2020_pq")

    @JvmStatic
    @Throws(GlException::class)
    fun getEglConfig(display: EGLDisplay?, attributes: IntArray): EGLConfig {
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // Asks EGL for at most one config. Both a failed call and zero matches throw.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] <= 0) {
            throw GlException("eglChooseConfig failed.")
        }
        // EGL returns matches sorted, so the first one is its best pick.
        return configs[0] ?: throw GlException("eglChooseConfig gave no config.")
    }

    /** A context for [display] sharing objects with [sharedContext], for OpenGL ES [version]. */
    @JvmStatic
    @Throws(GlException::class)
    fun createEglContext(sharedContext: EGLContext?, display: EGLDisplay?, version: Int, configAttributes: IntArray): EGLContext {
        val contextAttributes = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, version, EGL14.EGL_NONE)
        // A null sharedContext becomes EGL_NO_CONTEXT, so the new context shares nothing.
        val context = EGL14.eglCreateContext(
            display, getEglConfig(display, configAttributes), sharedContext ?: EGL14.EGL_NO_CONTEXT, contextAttributes, 0
        )
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            // Terminates the display before throwing, so a caller that tries again must initialize
            // the display again.
            EGL14.eglTerminate(display)
            throw GlException("eglCreateContext() failed to create a valid context. The device may not support EGL version $version")
        }
        // Checks EGL's error state even after a valid context comes back, so an error raised by
        // the call still throws.
        checkEglException("Error creating context")
        return context
    }

    /** A 1x1 pixel buffer surface, made current on [context] so GL calls have a target. */
    @JvmStatic
    @Throws(GlException::class)
    fun createFocusedPlaceholderEglSurface(context: EGLContext?, display: EGLDisplay?): EGLSurface {
        val surfaceAttributes = intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE)
        val surface = EGL14.eglCreatePbufferSurface(display, getEglConfig(display, CONFIG_ATTRIBUTES_RGBA_8888), surfaceAttributes, 0)
        checkEglException("Error creating surface")
        // The same surface serves for both drawing and reading. Each step is checked at once,
        // because eglGetError keeps only the last call's result.
        EGL14.eglMakeCurrent(display, surface, surface, context)
        checkEglException("Error making context current")
        return surface
    }

    @JvmStatic
    @Throws(GlException::class)
    fun destroyEglContext(display: EGLDisplay?, context: EGLContext?) {
        // A missing display or context makes this a no-op.
        if (display == null || context == null) return
        // Unbinds the current context and surfaces first, so the context is no longer current on
        // this thread when it is destroyed. The display itself is left initialized.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        checkEglException("Error releasing context")
        EGL14.eglDestroyContext(display, context)
        checkEglException("Error destroying context")
    }
}
