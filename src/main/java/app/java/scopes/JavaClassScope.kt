package app.java.scopes

import app.java.components.JavaContextHolder
import app.java.lazy.LazyJavaResolverContext
import app.java.structure.JavaClass

/** The members of [jClass], resolved in [context]. */
class JavaClassScope(override val context: LazyJavaResolverContext, val jClass: JavaClass) : JavaContextHolder
