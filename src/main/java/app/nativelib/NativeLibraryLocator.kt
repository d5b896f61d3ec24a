package app.nativelib

/** Finds native libraries; [kind] 5 is the system loader's. */
class NativeLibraryLocator(@JvmField val kind: Int)
