/*
 * Wraps a fixed object as both a Provider and a dagger Lazy, and get returns the stored instance
 * whatever kind holds. ofInstance rejects null and uses kind 0. The two obtain helpers wrap an
 * AccessibilityNodeInfo.CollectionItemInfo and use kind 1.
 */
package provider;

import android.view.accessibility.AccessibilityNodeInfo;

import dagger.Lazy;

public final class InstanceFactory implements Provider, Lazy {
  public final int kind;
  public Object instance;

  public InstanceFactory(Object instance, int kind) {
      this.kind = kind;
      this.instance = instance;
  }

  public static InstanceFactory obtainCollectionItemSelected(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
      // Passes false as the heading flag, along with the given spans and selected state.
      return new InstanceFactory(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 1);
  }

  public static InstanceFactory ofInstance(Object instance) {
    if (instance == null) throw new NullPointerException("instance cannot be null");
    return new InstanceFactory(instance, 0);
  }

  public static InstanceFactory obtainCollectionItem(int rowIndex, int columnIndex) {
      // Describes a cell spanning one row and one column that is not a heading.
      return new InstanceFactory(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, 1, columnIndex, 1, false), 1);
  }

  @Override
  public Object get() {
      switch (this.kind) {
        default:
            break;
      }

    return instance;
  }
}
