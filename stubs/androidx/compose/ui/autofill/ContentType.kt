// Stand-in for androidx.compose.ui.autofill's ContentType and AndroidContentType (Compose UI, an
// AAR): the autofill hints of a field; on Android they are the set b of hint strings.
package androidx.compose.ui.autofill

interface ContentType

class AndroidContentType(@JvmField val b: Set<String>) : ContentType
