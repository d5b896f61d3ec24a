/*
 * Lookup tables that turn enum constants into small case numbers for switch statements. Each array
 * is sized to the enum's constant count at run time and indexed by ordinal. Listed constants get
 * numbers from 1 upward, and every other slot stays 0. Each assignment has its own try, so a
 * constant missing at run time raises NoSuchFieldError. That error is swallowed and leaves only
 * that slot at 0, so class initialisation does not fail.
 */
package app.chat.list;

import app.resources.ResourceKind;

public abstract class ResourceItemSwitchMap {
    public static final int[] $SwitchMap$app$chat$list$ResourceItemType;
    public static final int[] $SwitchMap$app$resources$ResourceKind;

    static {
        // ResourceDepartment is not listed, so its slot in this table stays 0.
        int[] iArr = new int[ResourceItemType.values().length];
        try {
            iArr[ResourceItemType.ResourceHeaderItem.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ResourceItemType.Resource.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ResourceItemType.ResourceCategory.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$chat$list$ResourceItemType = iArr;
        // ResourceKind constants are numbered 1 to 6 here, including both RecentlyViewed kinds.
        int[] iArr2 = new int[ResourceKind.values().length];
        try {
            iArr2[ResourceKind.Resource.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[ResourceKind.Related.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[ResourceKind.Category.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[ResourceKind.Department.ordinal()] = 4;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[ResourceKind.RecentlyViewed.ordinal()] = 5;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[ResourceKind.RecentlyViewedFromSearch.ordinal()] = 6;
        } catch (NoSuchFieldError unused9) {
        }
        $SwitchMap$app$resources$ResourceKind = iArr2;
    }
}
