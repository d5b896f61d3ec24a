// Stand-in for Glide's RequestOptions (an AAR, obfuscated method names): W sets the placeholder
// drawable and g the error drawable; each setter returns the options.
package com.bumptech.glide.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    private Priority priority = Priority.NORMAL;
    /**
     * Null until set here; Glide's options start at DiskCacheStrategy.AUTOMATIC.
     */
    private DiskCacheStrategy diskCacheStrategy;
    private int placeholderId;
    private int errorId;

    public RequestOptions priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions W(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public RequestOptions g(int errorId) {
        this.errorId = errorId;
        return this;
    }

    public Priority getPriority() {
        return priority;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }
}
