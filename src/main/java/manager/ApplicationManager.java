package manager;

import android.app.Application;

/**
 * The chat widget's application-wide manager: one a process, made for the application the widget
 * runs in.
 */
public class ApplicationManager {
    public final Application application;

    public ApplicationManager(Application application) {
        this.application = application;
    }

    /** The application's context. */
    public android.content.Context getContext() {
        return application;
    }
}
