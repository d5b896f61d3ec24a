// Stand-in for androidx.compose.ui.tooling.preview.Preview (Compose UI tooling, an AAR): marks a
// composable the IDE previews; nothing reads it at run time.
package androidx.compose.ui.tooling.preview

/**
 * Takes none of Compose's arguments, such as name.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Preview
