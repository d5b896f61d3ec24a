/*
 * A fetcher that can also load one page of items from a start index.
 */
package paging.loader;

import app.tracking.CheckableOwner;

import java.util.List;

public interface PageLoader extends SuspendFetcher {
    List loadPage(List items, int start, CheckableOwner owner);

}
