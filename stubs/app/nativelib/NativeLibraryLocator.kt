// Stand-in for a native library loader's locator (an AAR, under a project-side name): where it
// looks for a library, by its lookup mode.
package app.nativelib

class NativeLibraryLocator(val mode: Int)
