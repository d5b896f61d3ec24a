/*
 * Tracks which checkable chips are checked, keyed by view id, and keeps each chip's own checked
 * flag in step with that id set. check and uncheck each change one chip and return whether the set
 * changed. Under single selection, check first unchecks the chip that was checked before.
 * clearChecked unchecks every registered chip and notifies the bound listener only if something
 * was checked beforehand.
 */
package app.imaging;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import binding.ChatStartCallback;
import binding.ListenerBinder;
import listeners.OnCheckedChangeListener;

public final class ChipSelectionManager {
    public ListenerBinder binding;
    public final HashMap chipsById = new HashMap();
    public final HashSet checkedIds = new HashSet();
    public boolean forceSelection;
    public boolean singleSelection;

    /**
     * Returns false when the id is already in the set. Otherwise it unchecks the single checked
     * chip, if there is one, and then adds the id. setChecked is called only when the chip is not
     * already checked.
     */
    public final boolean check(CheckableView chip) {
        int id = chip.getId();
        HashSet hashSet = this.checkedIds;
        if (hashSet.contains(Integer.valueOf(id))) {
            return false;
        }
        // Gives -1 when multi-selection is on, so no other chip gets unchecked in that mode.
        int singleCheckedId = getSingleCheckedId();
        CheckableView checkedChip = (CheckableView) this.chipsById.get(Integer.valueOf(singleCheckedId));
        if (checkedChip != null) {
            uncheck(checkedChip, false);
        }
        boolean add = hashSet.add(Integer.valueOf(id));
        if (!chip.isChecked()) {
            chip.setChecked(true);
        }
        return add;
    }

    public final void clearChecked() {
        boolean isEmpty = this.checkedIds.isEmpty();
        Iterator it = this.chipsById.values().iterator();
        while (it.hasNext()) {
            uncheck((CheckableView) it.next(), false);
        }
        // isEmpty was read before the loop, so the listener is told only when at least one id was
        // checked.
        if (isEmpty) {
            return;
        }
        notifyListener();
    }

    /**
     * Returns checked ids in the order of the group's children, not in hash order, and skips ids
     * that have no CheckableView child. Example: children 7, 3, 9 with 9 and 7 checked give [7,
     * 9].
     */
    public final ArrayList getCheckedIds(ViewGroup viewGroup) {
        HashSet hashSet = new HashSet(this.checkedIds);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if ((childAt instanceof CheckableView) && hashSet.contains(Integer.valueOf(childAt.getId()))) {
                arrayList.add(Integer.valueOf(childAt.getId()));
            }
        }
        return arrayList;
    }

    /**
     * check removes the earlier id before adding a new one under single selection, so the
     * iterator's first element is the checked chip. Returns -1 when single selection is off or
     * nothing is checked.
     */
    public final int getSingleCheckedId() {
        HashSet hashSet;
        if (this.singleSelection && !(hashSet = this.checkedIds).isEmpty()) {
            return ((Integer) hashSet.iterator().next()).intValue();
        }
        return -1;
    }

    /**
     * Returns early when no binding is attached or the bound ChipGroup has no checked-state
     * listener.
     */
    public final void notifyListener() {
        ListenerBinder listenerBinder = this.binding;
        if (listenerBinder == null) {
            return;
        }
        new HashSet(this.checkedIds);
        ChipGroup chipGroup = (ChipGroup) listenerBinder.view;
        if (chipGroup.onCheckedStateChangeListener == null) {
            return;
        }
        OnCheckedChangeListener listener = chipGroup.onCheckedStateChangeListener;
        chipGroup.checkableGroup.getCheckedIds(chipGroup);
        ChipGroup listenerGroup = (ChipGroup) ((ChatStartCallback) listener).view;
        if (listenerGroup.checkableGroup.singleSelection) {
            listenerGroup.getCheckedChipId();
            throw null;
        }
    }

    /**
     * When z is true and this is the only checked chip, the chip is set back to checked and the
     * method returns false, so the last checked chip stays checked. Otherwise it removes the id,
     * clears the flag if it is still set, and returns whether the set changed.
     */
    public final boolean uncheck(CheckableView chip, boolean z) {
        int id = chip.getId();
        HashSet hashSet = this.checkedIds;
        if (!hashSet.contains(Integer.valueOf(id))) {
            return false;
        }
        if (z && hashSet.size() == 1 && hashSet.contains(Integer.valueOf(id))) {
            chip.setChecked(true);
            return false;
        }
        boolean remove = hashSet.remove(Integer.valueOf(id));
        if (chip.isChecked()) {
            chip.setChecked(false);
        }
        return remove;
    }
}
