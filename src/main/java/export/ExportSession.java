/*
 * Collects an export's results in summary and reports them when the session ends. submit records
 * the latest request as pending and hands the executor a Runnable2 of kind 16 with the request and
 * its entries. finish marks the session finished and passes the summary's status, its built
 * entries and its labels to the listener. Composition copies its sequence list, so builders and
 * callers never change a composition's list once it is built.
 */
package export;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.dispatch5.Runnable2;
import frozen.FrozenListBuilder;

/**
 * An export of a composition of item sequences, moving through its states (1 first entries, 2
 * rewriting the clips, up to 6 done) as the entries of each request come in; once finished its
 * listener is told the outcome.
 */
public final class ExportSession {
    public final Summary summary = new Summary();
    public final ExportListener listener;
    private final Executor executor;
    public Composition composition;
    public ExportJob job;
    public Object pending;
    public int state = 1;
    public boolean finished;

    public ExportSession(Composition composition, ExportJob job, ExportListener listener, Executor executor) {
        this.composition = composition;
        this.job = job;
        this.listener = listener;
        this.executor = executor;
    }

    /** The entries of a request were built: they are added on the session's executor. */
    public void submit(ExportRequest request, FrozenListBuilder<?> entries) {
        // pending holds only the most recent request, and each submit overwrites it.
        pending = request;
        executor.execute(new Runnable2(16, request, entries));
    }

    /** Ends the session and tells its listener what it produced. */
    public static void finish(ExportSession session) {
        // finished is set before the listener is called, so the listener already sees the session
        // as ended.
        session.finished = true;
        Summary summary = session.summary;
        session.listener.onExportCompleted(
            new ExportOutcome(summary.status, summary.entries.build(), summary.primaryLabel, summary.secondaryLabel));
    }

    /** What the export produced so far. */
    public static final class Summary {
        public final FrozenListBuilder<Object> entries = new FrozenListBuilder<>(4);
        public String primaryLabel;
        public String secondaryLabel;
        /**
         * Stays 0 until something sets it; ExportOutcome reads 1 as done.
         */
        public int status;
    }

    /** The sequences to export. */
    public static final class Composition {
        public final List<Object> sequences;

        public Composition(List<?> sequences) {
            // Copied into a new ArrayList, so later changes to the caller's list leave the
            // composition unchanged.
            this.sequences = new ArrayList<>(sequences);
        }

        public Builder buildUpon() {
            // The builder starts from this composition's own list, but build copies it again, so
            // this composition is never altered.
            return new Builder(sequences);
        }

        /** Builds a composition. */
        public static final class Builder {
            private List<?> sequences;

            Builder(List<?> sequences) {
                this.sequences = sequences;
            }

            public Builder setSequences(List<?> sequences) {
                // Only the reference is replaced; the copy happens in build.
                this.sequences = sequences;
                return this;
            }

            public Composition build() {
                return new Composition(sequences);
            }
        }
    }
}
