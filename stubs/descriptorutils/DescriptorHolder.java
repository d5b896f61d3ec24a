// Stand-in for descriptorutils.DescriptorHolder, shrunk names of kotlin-reflect's descriptor
// helpers: wrap gives a descriptor's helper view, sortKey its fully qualified name as text, as
// kotlin-reflect's DescriptorUtilsKt.getFqNameSafe gives it.
package descriptorutils;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class DescriptorHolder {
    private final DeclarationDescriptor descriptor;

    private DescriptorHolder(DeclarationDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public static DescriptorHolder wrap(DeclarationDescriptor descriptor) {
        return new DescriptorHolder(descriptor);
    }

    public String sortKey() {
        return DescriptorUtilsKt.getFqNameSafe(descriptor).asString();
    }
}
