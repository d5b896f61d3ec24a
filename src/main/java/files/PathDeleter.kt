/*
 * Deletes a path and counts what goes. A plain file is deleted directly. A directory is walked:
 * its files go in visitFile, and each directory goes in postVisitDirectory, after everything
 * inside it. With OVERRIDE_READ_ONLY, each file and directory is made writable before it is
 * deleted.
 */
package files

import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes

/** Deletes files and whole directory trees, counting what it removes. */
object PathDeleter {
    /** Links are not followed: a link is deleted, not what it points at. */
    @JvmField
    val DEFAULT_OPTIONS: Array<LinkOption> = arrayOf(LinkOption.NOFOLLOW_LINKS)

    /**
     * Deletes [path], a file or a directory with all it holds. Nothing there is no error: the
     * counters then stay 0.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun delete(path: Path, linkOptions: Array<LinkOption>, vararg options: DeleteOption): DeleteCounters {
        val counters = DeleteCounters()
        // With DEFAULT_OPTIONS the link itself is checked, so a link whose target is gone still
        // counts as present.
        if (!Files.exists(path, *linkOptions)) {
            return counters
        }
        val overrideReadOnly = DeleteOption.OVERRIDE_READ_ONLY in options
        // With NOFOLLOW_LINKS a link to a directory is not a directory here, so only the link is
        // deleted.
        if (!Files.isDirectory(path, *linkOptions)) {
            deleteFile(path, overrideReadOnly, counters)
            return counters
        }
        Files.walkFileTree(path, object : SimpleFileVisitor<Path>() {
            override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
                deleteFile(file, overrideReadOnly, counters)
                return FileVisitResult.CONTINUE
            }

            override fun postVisitDirectory(dir: Path, exc: IOException?): FileVisitResult {
                // An error met while listing the directory is rethrown, ending the walk.
                if (exc != null) throw exc
                if (overrideReadOnly) dir.toFile().setWritable(true)
                // Deleted only here, once everything inside has gone, because a directory must be
                // empty to be deleted.
                Files.delete(dir)
                counters.directoryCounter.value++
                return FileVisitResult.CONTINUE
            }
        })
        return counters
    }

    private fun deleteFile(file: Path, overrideReadOnly: Boolean, counters: DeleteCounters) {
        // The size is read before deleting, and it is the link's own size, not its target's; a
        // 2048-byte file adds 2048 to byteCounter.
        val size = Files.readAttributes(file, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS).size()
        if (overrideReadOnly) file.toFile().setWritable(true)
        Files.delete(file)
        counters.fileCounter.value++
        counters.byteCounter.value += size
    }
}
