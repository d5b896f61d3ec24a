/*
 * Each call casts host to p0_2 and calls invalidate on it; a host of another type makes the cast
 * throw.
 */
package lambdas

/** A callback of the platform's view host, picked by kind. */
class PlatformLambda(val host: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        (host as androidx.compose.ui.platform.p0_2).invalidate()
    }
}
