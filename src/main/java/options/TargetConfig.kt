/*
 * Holds one String-typed option, created once and shared through the static field.
 */
package options

import app.dispatch5.Option

/** Options naming a use case's target. */
object TargetConfig {
    @JvmField
    val OPTION_TARGET_NAME: Option<String> = Option.create("camerax.core.target.name", String::class.java)
}
