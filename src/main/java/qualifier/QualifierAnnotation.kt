package qualifier

import com.squareup.moshi.JsonQualifier

/**
 * Marks a JSON value that needs an adapter of its own kind, told by [value]; the Moshi instance
 * that reads or writes it must hold an adapter for the type with this qualifier.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class QualifierAnnotation(val value: Int)
