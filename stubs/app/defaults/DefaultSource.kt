// Stand-in for a shrunk library singleton (under a project-side name): the default source a
// registry starts from, named by its class.
package app.defaults

object DefaultSource {
    override fun toString(): String = "DefaultSource"
}
