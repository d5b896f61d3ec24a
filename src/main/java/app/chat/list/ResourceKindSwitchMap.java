/*
 * Maps ResourceKind constants to case numbers 1 to 4 by ordinal, without the RecentlyViewed kinds
 * that ResourceItemSwitchMap also numbers. Unlisted slots stay 0, and a constant missing at run
 * time only leaves its own slot at 0.
 */
package app.chat.list;

import app.resources.ResourceKind;

public abstract class ResourceKindSwitchMap {
    public static final int[] $SwitchMap$app$resources$ResourceKind;

    static {
        int[] iArr = new int[ResourceKind.values().length];
        try {
            iArr[ResourceKind.Resource.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ResourceKind.Related.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ResourceKind.Category.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ResourceKind.Department.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$app$resources$ResourceKind = iArr;
    }
}
