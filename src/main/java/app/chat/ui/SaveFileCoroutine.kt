/*
 * Writes the stream into the cache directory under a name built from name and counter, and stores
 * the result in the shared file Ref.
 */
package app.chat.ui

import app.util.FileCacheHolder
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref

suspend fun saveFileCoroutine(file: Ref.ObjectRef<File?>, byteInputStream: InputStream?, name: String?, counter: Ref.LongRef) {
    file.element = FileCacheHolder.writeFileToCacheDirectory(byteInputStream, FileCacheHolder.getFileName(name, counter.element))
}
