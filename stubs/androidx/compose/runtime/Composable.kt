// Stand-in for androidx.compose.runtime.Composable (Compose runtime, an AAR): the marker of a
// function (or function type) that emits UI. Without the Compose compiler it is a plain annotation.
package androidx.compose.runtime

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable
