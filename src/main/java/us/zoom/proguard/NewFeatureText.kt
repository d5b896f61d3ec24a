package us.zoom.proguard

/** An icon put into a text where its tag stands: the tag, the drawable and its size (px). */
class NewFeatureIcon(val tag: String, val drawableRes: Int, val width: Int, val height: Int)

/** A menu text (of the given kind) that may carry a "new" icon where its tag stands. */
class NewFeatureText(val text: String, val type: Int, val icons: List<NewFeatureIcon> = emptyList())

/** A menu item (of the given kind) that may carry a "new" icon where its tag stands. */
class NewFeatureItem(val text: String, val type: Int, val icons: List<NewFeatureIcon> = emptyList())
