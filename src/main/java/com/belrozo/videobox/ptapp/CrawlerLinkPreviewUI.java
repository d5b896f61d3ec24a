/*
 * A process-wide relay: its one instance takes each previewer report and calls the same method on
 * every registered listener, in the order they were added. The copy-on-write list lets a listener
 * remove itself while a report is being delivered. That delivery still reaches everyone who was
 * registered when it began.
 */
package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Where the link previewer reports: a page's favicon or picture downloaded, a link's page read. */
public class CrawlerLinkPreviewUI {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final CrawlerLinkPreviewUI instance = new CrawlerLinkPreviewUI();

    public interface ICrawlerLinkPreviewUIListener {
        void OnDownloadFavicon(int result, String requestId);

        void OnDownloadImage(int result, String requestId);

        void OnLinkCrawlResult(IMProtos.CrawlLinkResponse response);
    }

    /** A listener that ignores every report; subclasses take the ones they need. */
    public static class SimpleCrawlerLinkPreviewUIListener implements ICrawlerLinkPreviewUIListener {
        @Override
        public void OnDownloadFavicon(int result, String requestId) {
            // Ignored unless a subclass takes it.
        }

        @Override
        public void OnDownloadImage(int result, String requestId) {
            // Ignored unless a subclass takes it.
        }

        @Override
        public void OnLinkCrawlResult(IMProtos.CrawlLinkResponse response) {
            // Ignored unless a subclass takes it.
        }
    }

    private final List<ICrawlerLinkPreviewUIListener> listeners = new CopyOnWriteArrayList<>();

    public static CrawlerLinkPreviewUI getInstance() {
        return instance;
    }

    public void addListener(ICrawlerLinkPreviewUIListener listener) {
        // Null and an already registered listener are ignored, so a listener is called at most
        // once per report.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ICrawlerLinkPreviewUIListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    public void OnDownloadFavicon(int result, String requestId) {
        for (ICrawlerLinkPreviewUIListener l : listeners) l.OnDownloadFavicon(result, requestId);
    }

    public void OnDownloadImage(int result, String requestId) {
        for (ICrawlerLinkPreviewUIListener l : listeners) l.OnDownloadImage(result, requestId);
    }

    public void OnLinkCrawlResult(IMProtos.CrawlLinkResponse response) {
        for (ICrawlerLinkPreviewUIListener l : listeners) l.OnLinkCrawlResult(response);
    }
}
