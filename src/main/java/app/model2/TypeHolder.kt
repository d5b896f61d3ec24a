/*
 * Abstract base exposing its type string as a plain JVM field.
 */
package app.model2

abstract class TypeHolder(@JvmField val type : String)
