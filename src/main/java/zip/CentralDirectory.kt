/*
 * Mutable size and offset of a central directory, both initially zero.
 */
package zip

/** Where a zip file's central directory lies: its [size] and its [offset] from the file's start. */
class CentralDirectory {
    var size: Long = 0L
    var offset: Long = 0L
}
