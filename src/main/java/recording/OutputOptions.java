/*
 * Wraps an output file in a nested Settings holder.
 */
package recording;

import java.io.File;

/** Where a recording is written: the settings hold the output file. */
public class OutputOptions {
    public final Settings settings;

    public OutputOptions(File file) {
        // Each OutputOptions makes its own Settings; the file is not checked or opened here.
        this.settings = new Settings(file);
    }

    /** The output's settings. */
    public static final class Settings {
        public final File file;

        public Settings(File file) {
            this.file = file;
        }
    }
}
