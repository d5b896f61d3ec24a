// Stand-in for Media3's Transformer (an AAR, not on a Maven class path; the device's codecs are not
// here): it writes the media item's content unchanged to the output path, then tells its listeners
// that the export completed, or that it failed when the content can't be read or written.
package androidx.media3.transformer;

import android.content.Context;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Transformer {
    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    private final Context context;
    private final List<Listener> listeners;
    private volatile boolean cancelled;

    private Transformer(Context context, List<Listener> listeners) {
        this.context = context;
        this.listeners = listeners;
    }

    /**
     * Copies synchronously on the calling thread and calls the listeners before it returns,
     * whereas Media3 transcodes in the background and reports later on the application thread.
     */
    public void start(EditedMediaItem item, String path) {
        Composition composition = new Composition(item);
        long written = 0;
        try (InputStream in = context.getContentResolver().openInputStream(item.mediaItem.uri);
             OutputStream out = new FileOutputStream(path)) {
            if (in == null) {
                throw new java.io.FileNotFoundException(String.valueOf(item.mediaItem.uri));
            }
            byte[] buffer = new byte[8192];
            int n;
            while (!cancelled && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
            }
        } catch (Exception e) {
            ExportException error = new ExportException("Export failed", e);
            for (Listener listener : listeners) {
                listener.onError(composition, new ExportResult(written), error);
            }
            return;
        }
        if (cancelled) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onCompleted(composition, new ExportResult(written));
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public static final class Builder {
        private final Context context;
        private final List<Listener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignores the MIME type, as do the two setters below, whereas Media3 uses them to choose
         * the output encoding.
         */
        public Builder setVideoMimeType(String mimeType) {
            return this;
        }

        public Builder setAudioMimeType(String mimeType) {
            return this;
        }

        public Builder setEncoderFactory(DefaultEncoderFactory encoderFactory) {
            return this;
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            return new Transformer(context, listeners);
        }
    }
}
