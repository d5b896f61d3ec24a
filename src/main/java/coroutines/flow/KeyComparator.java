/*
 * Orders ClassDescriptor objects by the sortKey of each descriptor once wrapped through
 * DescriptorHolder, and leaves the comparison itself to ComparisonUtils.compare. Arguments of any
 * other type fail the casts with ClassCastException.
 */
package coroutines.flow;

import java.util.Comparator;

import descriptors.ClassDescriptor;

import comparison.ComparisonUtils;

import descriptorutils.DescriptorHolder;

public final class KeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ClassDescriptor descriptor1 = (ClassDescriptor) obj;
        ClassDescriptor descriptor2 = (ClassDescriptor) obj2;
        return ComparisonUtils.compare(DescriptorHolder.wrap(descriptor1).sortKey(), DescriptorHolder.wrap(descriptor2).sortKey());
    }
}
