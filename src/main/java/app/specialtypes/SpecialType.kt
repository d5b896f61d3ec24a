/*
 * Marks types the checker handles apart, each giving its reason.
 */
package app.specialtypes

import app.typesystem.TypeMarker

/** A type the checker treats apart (stub or definitely-not-null types); [reason] tells which. */
interface SpecialType : TypeMarker {
    val reason: String
}
