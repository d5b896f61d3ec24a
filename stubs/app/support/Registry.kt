// Stand-in for a native library loader's registry (an AAR, under a project-side name): the
// libraries loaded, by name, in the given lookup mode.
package app.support

class Registry(val mode: Int) {
    val loaded = HashSet<String>()
}
