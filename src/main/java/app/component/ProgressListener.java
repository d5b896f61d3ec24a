/*
 * Only carries the source object; it declares no callbacks.
 */
package app.component;

/**
 * Hears a load's progress; holds the source being loaded (read by the job that reloads it).
 */
public class ProgressListener
{
    public final Object dataSource;

    public ProgressListener(Object dataSource)
    {
        this.dataSource = dataSource;
    }
}
