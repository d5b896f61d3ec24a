package glcommon

/** A texture, the framebuffer drawing into it, and its size. */
class GlTextureInfo(
    @JvmField val texId: Int,
    @JvmField val fboId: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
)
