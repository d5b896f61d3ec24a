/*
 * Resolves a possibly nested class name one segment at a time. The first segment is looked up in
 * the package's member scope and each later one in the previous class's inner-class scope. Any
 * miss ends the walk and falls back to notFoundClasses.
 */
package lookup

import app.camera.stream.LinkedStateHolder
import descriptors.ClassDescriptor
import descriptors.ModuleDescriptor
import names.ClassId
import names.Name

object ClassLookup {
    /**
     * The class [classId] names, looked up in its package in [module] and then, for a nested
     * class, among the inner classes of each outer one. A class not found there is taken from
     * [notFoundClasses], which stands in for missing classes.
     */
    @JvmStatic
    fun findNonGenericClassAcrossDependencies(
        module: ModuleDescriptor,
        classId: ClassId,
        notFoundClasses: LinkedStateHolder,
    ): ClassDescriptor {
        // For Outer.Inner in package a.b, relativeClassName gives Outer.Inner, which splits into
        // [Outer, Inner]; a top-level class gives one segment.
        val segments = classId.relativeClassName().asString().split('.')
        val scope = module.getPackage(classId.packageFqName()).memberScope
        var found = scope?.getContributedClassifier(Name(segments[0]), NoLookupLocation.FROM_DESERIALIZATION) as? ClassDescriptor
        for (segment in segments.drop(1)) {
            if (found == null) break
            found = found.unsubstitutedInnerClassesScope.getContributedClassifier(
                kotlin.reflect.jvm.internal.impl.name.Name.identifier(segment),
                kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation.FROM_DESERIALIZATION,
            ) as? ClassDescriptor
        }
        return found ?: notFoundClasses.notFoundClass(classId)
    }
}
