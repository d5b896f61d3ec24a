package app.model

// Shadow paired with the platform it applies to
data class ShadowSelector(
    val platform: Platform?,
    val shadow: ChatStatusCoroutine
)
