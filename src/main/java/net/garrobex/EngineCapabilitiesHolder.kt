/*
 * Holds the attribute key under which engine capabilities are stored as a map, and makes one call
 * when the companion is initialized.
 */
package net.garrobex

import io.ktor.util.AttributeKey
import kotlin.collections.c0
import mh.S_2

internal abstract class EngineCapabilitiesHolder {

    companion object {

        val EngineCapabilitiesKey = AttributeKey<Map<EngineCapability<*>, Any>>("EngineCapabilities")

        init {
            c0.b(S_2.a)
        }

    }

}
