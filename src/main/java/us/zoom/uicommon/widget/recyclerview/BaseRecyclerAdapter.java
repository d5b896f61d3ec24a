/*
 * Keeps an adapter's items in one list that setData refills and getItemCount counts; subclasses
 * create and bind the rows and use mContext and mData to do so.
 */
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over a list of items of one type; subclasses make and bind the rows. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {

    protected final Context mContext;
    /**
     * Final and never replaced: setData copies into it, so later changes to the caller's list
     * don't reach the adapter.
     */
    protected final List<T> mData = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the items; the caller tells the list of the change. */
    public void setData(List<? extends T> data) {
        mData.clear();
        // A null list only empties the adapter.
        if (data != null) {
            mData.addAll(data);
        }
    }

    public List<T> getData() {
        // The live list, not a copy; edits made through it show only once the caller notifies the
        // adapter.
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
