package app.java.components

import app.java.qualifiers.AnnotationQualifierResolver

/** What resolving Java declarations uses: the module, the qualifier resolver and the class finder. */
class JavaResolverComponents(
    val module: BuiltInsModule,
    val qualifierResolver: AnnotationQualifierResolver,
    val finder: JavaClassFinder,
)
