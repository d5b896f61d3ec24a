// Stand-in for Firestore's pipeline EvaluationContext (an AAR): what an expression is evaluated
// with besides the document, here the time of the evaluation.
package com.google.firebase.firestore.pipeline.evaluation;

public final class EvaluationContext {
    private final long timeMillis;

    public EvaluationContext(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
