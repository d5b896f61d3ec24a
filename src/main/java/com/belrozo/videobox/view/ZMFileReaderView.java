/*
 * Scrolling list that shows a plain-text file one line per row. setTxtFile checks the path and
 * ignores the path already loaded. It then cancels any earlier load, empties the list and starts a
 * ZMAsyncTask that reads every line in the background. When that task posts its result, the lines
 * are handed to the private adapter, which shows each one in a bare TextView. Detaching the view
 * from its window cancels a load that has not finished.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.core.model.ZMAsyncTask;
import us.zoom.proguard.ListUtils;
import us.zoom.proguard.StringUtils;

public class ZMFileReaderView extends RecyclerView {

    /**
     * Each constructor creates the adapter before setupList attaches it. setTxtFile clears
     * adapter.items directly.
     */
    ZMFileReaderAdapter adapter;

    public ZMFileReaderView(Context context) {
        super(context);
        adapter = new ZMFileReaderAdapter(getContext());
        setupList();
    }

    public ZMFileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ZMFileReaderAdapter(getContext());
        setupList();
    }

    public ZMFileReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new ZMFileReaderAdapter(getContext());
        setupList();
    }

    private void setupList() {
        setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public LayoutParams generateDefaultLayoutParams() {
                // The rows are TextViews created with no layout params. These defaults make each
                // row full width and as tall as its text.
                return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        });
        setAdapter(adapter);
    }

    private static class ZMFileReaderAdapter extends RecyclerView.Adapter<ZMFileReaderViewHolder> {

        private List<String> items = new ArrayList<>();

        private Context context;

        private ZMFileReaderAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ZMFileReaderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ZMFileReaderViewHolder(new TextView(context));
        }

        @Override
        public void onBindViewHolder(ZMFileReaderViewHolder zmFileReaderViewHolder, int i) {
            // Guards against a position past the end of the list, which skips the bind instead of
            // throwing.
            if (i >= items.size()) return;
            zmFileReaderViewHolder.bindText(items.get(i));
        }

        /**
         * Appends rather than replaces. setTxtFile empties the list before starting a load, so
         * lines from two files do not mix.
         */
        private void addItems(List<String> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class ZMFileReaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public ZMFileReaderViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }

        private void bindText(String text) {
            textView.setText(text);
        }
    }

    private final String logTag = "ZMFileReaderTextView";

    private ZMAsyncTask<String, String, Boolean> fileTask;
    /**
     * Path of the file last accepted by setTxtFile. It is stored before the load finishes and is
     * used to skip repeat calls.
     */
    private String filePath;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fileTask != null) {
            // cancel(true) is requested for a load still in flight, so reading can stop once the
            // view leaves the window.
            fileTask.cancel(true);
        }
    }

    public void setTxtFile(String filePath) {
        // An empty path is ignored without logging. A missing file or a directory is logged, and
        // in both cases the current content stays.
        if (StringUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        if (!file.exists() || file.isDirectory()) {
            ZMLog.e(logTag, "setTxtFile invalid file");
            return;
        }
        // A repeat of the current path returns here, before any cancel or clear, so the same path
        // is not read again even if the file has changed on disk.
        if (StringUtils.isEqual(filePath, this.filePath)) return;
        this.filePath = filePath;
        if (fileTask != null) fileTask.cancel(true);
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        fileTask = new ZMAsyncTask<String, String, Boolean>() {
            // Each task collects into its own list, so a cancelled task never writes into the list
            // of the load that replaced it.
            private final List<String> items = new ArrayList<>();
            @Override
            protected Boolean doInBackground(String... strings) {
                try {
                    // The reader uses the platform default charset. Try-with-resources closes the
                    // file whether reading ends normally or throws.
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(strings[0])))) {
                        String data;
                        while ((data = br.readLine()) != null) {
                            items.add(data);
                        }
                    }
                } catch (Exception e) {
                    // Any read error is logged and returns false. onPostExecute does not check
                    // this flag, so lines read before the failure are still added if it runs.
                    ZMLog.e(logTag, e, "setTxtFile doInBackground failed");
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // An empty file adds nothing, and the list stays empty.
                if (ListUtils.isEmpty(items)) return;
                // Lines are appended to a list that was cleared when this file started loading.
                adapter.addItems(items);
            }
        };
        // The path is passed in as strings[0] for doInBackground.
        fileTask.execute(filePath);
    }
}
