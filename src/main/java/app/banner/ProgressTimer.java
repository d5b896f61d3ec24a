/*
 * Plain holder pairing a progress bar with its listener, plus a running flag and a delay; it
 * defines no methods.
 */
package app.banner;

import android.widget.ProgressBar;

import app.component.ProgressListener;

public final class ProgressTimer
{
    public final ProgressBar progressBar;
    public final ProgressListener listener;
    public boolean running;
    public long delayMillis;

    public ProgressTimer(ProgressBar progressBar, ProgressListener listener)
    {
        this.progressBar = progressBar;
        this.listener = listener;
        // The delay starts at 1000 ms.
        delayMillis = 1000L;
    }
}
