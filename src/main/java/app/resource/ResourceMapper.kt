/*
 * Converts a value into another form, with the constructor's kind choosing the conversion. Kind 0
 * wraps a byte array in a ByteBuffer, kind 1 turns a file-style Uri into a File, kind 2
 * stringifies an HttpUrl, kind 3 turns an integer resource id into an android.resource Uri, and
 * kind 4 rewrites a name-based android.resource Uri into an id-based one. Any other kind parses a
 * String into a Uri. A null result means the input is not handled, and a data value of the wrong
 * type for the kind fails its cast.
 */
package app.resource

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import i6.k_2
import m6.d_2
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

public class ResourceMapper(public val kind: Int) {
    public fun map(data: Any, options: k_2): Any? {
        when (kind) {
            // ByteBuffer.wrap shares the array instead of copying it, so later writes to the array
            // show through the buffer.
            0 -> return ByteBuffer.wrap(data as ByteArray)
			1 -> {
			 val uri = data as Uri
                if (d_2.d(uri)) {
                    return null
                }
                val scheme = uri.scheme
                // A null scheme is accepted as well as "file", so a bare "/storage/a.png" passes
                // this check.
                if (scheme != null && scheme != ContentResolver.SCHEME_FILE) {
                    return null
                }

                val path = uri.path.orEmpty()
                // Only absolute paths are handled, so "file:relative/a.png" returns null.
                if (!path.startsWith('/')) {
                    return null
                }
                if (uri.pathSegments.firstOrNull() == null) {
                    // e.g. file:/// has no path segments and is ignored, file:///storage/... is not.
                    return null
                }
                // This is reached only when the scheme is null, so the whole string is the path.
                // For example, "/sdcard/a.png" becomes File("/sdcard/a.png").
                if (uri.scheme != ContentResolver.SCHEME_FILE) {
                    return File(uri.toString())
                }
                return uri.path?.let(::File)
			}
			2 -> return (data as HttpUrl).toString()
			3 -> {
			// toInt truncates any Number, so a Long or Double id is narrowed before the lookup.
			val resourceId = (data as Number).toInt();
				val appContext = options.a;
                try {
                    // The lookup only checks that the id exists, and the entry name is discarded.
                    // An unknown id throws NotFoundException, which is turned into null.
                    val resourceName = appContext.resources.getResourceEntryName(resourceId);
                    if (resourceName == null) {
                        return null;
                    }
                } catch (e: Resources.NotFoundException) {
                    // The resourceId is not valid.
                    return null;
                }
                return "android.resource://${appContext.packageName}/$resourceId".toUri();
			}
			4 -> {
			 val uri = data as Uri
                if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    return null;
                }
                val authority = uri.authority;
                // Exactly two path segments are required: the type, then the name.
                if (authority.isNullOrBlank() || uri.pathSegments.size != 2) {
                    return null;
                }
                // uri is in the form android.resource://[package]/[type]/[name]
                val pkg: String = uri.authority.orEmpty()
                // getResourcesForApplication throws NameNotFoundException for a package that is
                // not installed, and that exception is not caught here.
                val resources: Resources = options.a.packageManager.getResourcesForApplication(pkg);
                // getIdentifier takes the name, then the type. That is why segment 1 is passed
                // before segment 0.
                val resId = resources.getIdentifier(
                    uri.pathSegments[1],
                    uri.pathSegments[0],
                    pkg
                );
                // getIdentifier returns 0 when nothing matches. Unlike the other branches, this
                // one then throws IllegalStateException instead of returning null.
                check(resId != 0) {
                    "Invalid android.resource URI: $uri"
                }

                return "android.resource://$pkg/$resId".toUri();
			}
            else -> return (data as String).toUri()
        }
    }
}
