// Stand-in for Compose material ripple's state layer (an AAR's internal class, under a short
// package name): the hover, focus and drag interactions a ripple shows and the alpha it animates.
package ripplestate

class RippleStateLayer {
    var bounded: Boolean = false
    var rippleAlpha: Any? = null
    var animatedAlpha: animation.Animatable? = null
    var interactions: Any? = null
    var currentInteraction: Any? = null
}
