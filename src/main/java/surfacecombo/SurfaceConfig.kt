package surfacecombo

/** A surface as the combination tables see it: its image format and its size class (see SupportedSurfaceCombination). */
data class SurfaceConfig(val imageFormat: Int, val sizeClass: Int, val streamUseCase: Long)
