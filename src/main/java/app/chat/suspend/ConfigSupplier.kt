/*
 * Lambdas yielding either the AppConfig object itself or its default's current value.
 */
package app.chat.suspend

import config.AppConfig

val defaultConfig: () -> Any? = { AppConfig }

    val activeConfig: () -> Any? = { AppConfig.getDefault().get() }
