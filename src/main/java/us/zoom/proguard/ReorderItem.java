/*
 * Holds a row's data, index and hidden flag as plain mutable fields. data stays null until setData
 * runs, and getOrder boxes the current index so lists can sort rows by it.
 */
package us.zoom.proguard;

/**
 * One row of a list the user puts in order: the option it stands for (its data), its place in
 * the list and whether the user hid it.
 */
public class ReorderItem<T> {

    private T data;
    private int index;
    private boolean hidden;

    public ReorderItem(int index, boolean hidden) {
        this.index = index;
        this.hidden = hidden;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** The place the list is sorted by. */
    public Integer getOrder() {
        // Follows setIndex, so sorting again after a move uses the new places.
        return index;
    }
}
