package app.java.scopes

import app.names.FqNameReference

/** The members of a Java package, found through its [packageFragment]. */
class JavaPackageScope(val packageFragment: FqNameReference)
