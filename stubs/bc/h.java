// Stand-in for bc.h, an obfuscated class of Airship's experiments (an AAR): the result of evaluating
// experiments for a channel and contact: the experiment matched (null: none), whether one matched,
// and the metadata of all evaluated.
package bc;

import java.util.List;

public final class h {
    public final String channelId;
    public final String contactId;
    public final String matchedExperimentId;
    public final boolean isMatching;
    public final List<zc.c> allEvaluatedExperimentsMetadata;

    public h(String channelId, String contactId, String matchedExperimentId, boolean isMatching,
            List<zc.c> allEvaluatedExperimentsMetadata) {
        this.channelId = channelId;
        this.contactId = contactId;
        this.matchedExperimentId = matchedExperimentId;
        this.isMatching = isMatching;
        this.allEvaluatedExperimentsMetadata = allEvaluatedExperimentsMetadata;
    }
}
