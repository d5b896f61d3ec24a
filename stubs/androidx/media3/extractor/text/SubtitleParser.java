// Stand-in for Media3's SubtitleParser (an AAR): parses subtitle samples; its Factory says which
// formats it can parse and makes a parser for one.
package androidx.media3.extractor.text;

import androidx.media3.common.Format;

public interface SubtitleParser {
    interface Factory {
        boolean supportsFormat(Format format);

        int getCueReplacementBehavior(Format format);

        SubtitleParser create(Format format);
    }
}
