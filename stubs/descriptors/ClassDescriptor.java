// Stand-in for descriptors.ClassDescriptor, the shrunk name of kotlin-reflect's descriptor of a
// class: kotlin-reflect's own ClassDescriptor under this name.
package descriptors;

public interface ClassDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor {
    /** The scope of the class's nested classes. */
    default kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope innerScope() {
        return getUnsubstitutedInnerClassesScope();
    }
}
