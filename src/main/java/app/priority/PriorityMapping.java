/*
 * Two-way table between Priority and int: DEFAULT is 0, VERY_LOW is 1 and HIGHEST is 2. The
 * HashMap is filled first and the SparseArray is built from its entries, so the two always agree.
 */
package app.priority;

import android.util.SparseArray;

import transport.Priority;

import java.util.HashMap;
import java.util.Iterator;

import util.ApplicationHolder;

public abstract class PriorityMapping {
    public static final SparseArray priorityByValue = new SparseArray();
    public static final HashMap valueByPriority = new HashMap();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        Iterator iterator = valueByPriority.keySet().iterator();
        Priority priority;
        while(iterator.hasNext()) {
            priority = (Priority)iterator.next();
            // append favours ascending keys but still places an out-of-order key correctly, so the
            // HashMap's iteration order does not matter.
            priorityByValue.append((Integer)valueByPriority.get(priority), priority);
        }

    }

    public static int toValue(Priority priority) {
        Integer value = (Integer)valueByPriority.get(priority);
        // A null priority also ends up here.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        } else {
            return value;
        }
    }

    public static Priority fromValue(int value) {
        Priority priority = (Priority)priorityByValue.get(value);
        if (priority == null) {
            // For example, 3 has no entry and throws.
            throw new IllegalArgumentException(ApplicationHolder.concat(value, "Unknown Priority for value "));
        } else {
            return priority;
        }
    }
}
