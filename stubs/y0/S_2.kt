// Stand-in for y0.S_2, an obfuscated file of Compose animation (an AAR; not published under this
// name): a is animateColorAsState; without animation here the state holds the target colour at once.
package y0

object S_2 {
    @JvmStatic
    fun a(targetValue: Long, label: String = "ColorAnimation"): h1.a0_2 = h1.b_2.v(A1.v_2(targetValue))
}
