package app.tracking;

/**
 * The owner a page of items is loaded for (paging.loader.PageLoader). Callers hand it on as it is
 * and call nothing on it.
 */
public interface CheckableOwner {
}
