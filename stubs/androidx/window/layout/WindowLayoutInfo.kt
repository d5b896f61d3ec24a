// Stand-in for Jetpack WindowManager's layout info (androidx.window:window, an AAR no registry here
// serves): the features of the display a window lies over, of which a folding feature is a hinge
// or fold.
package androidx.window.layout

interface DisplayFeature

/**
 * Empty here; the library's FoldingFeature tells its state, orientation and whether it separates
 * the window.
 */
interface FoldingFeature : DisplayFeature

class WindowLayoutInfo(val displayFeatures: List<DisplayFeature>)
