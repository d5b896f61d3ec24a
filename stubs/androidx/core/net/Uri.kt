// Stand-in for AndroidX Core KTX's Uri helpers (an AAR no registry here serves): toUri parses a
// string into a Uri, as Uri.parse does.
@file:JvmName("UriKt")
package androidx.core.net

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)
