// Stand-in for builtinpackages.BuiltInsFragment, the shrunk name of kotlin-reflect's kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment (a package fragment that holds Kotlin's built-in classes):
// the name points at that interface, which the kotlin-reflect jar on the class path holds.
package builtinpackages

typealias BuiltInsFragment = kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment
