// Stand-in for Kotlin reflection's value parameter descriptor (kotlin-reflect internals, under a
// project-side name): a parameter's name and type.
package app.parameters

import app.names.Identifier

class TypedParameter(val name: Identifier, val type: Any?)
