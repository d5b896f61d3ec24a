// Stand-in for Firestore's pipeline Field expression (an AAR): a field of a document by path; a
// (the obfuscated name of its evaluation) reads it from a document.
package com.google.firebase.firestore.pipeline;

import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.pipeline.evaluation.EvaluationContext;

public final class Field {
    /** The path that names a document's own key. */
    public static final String DOCUMENT_ID = "__name__";

    private final String path;

    public Field(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * The field's value in document: its key for DOCUMENT_ID; the stand-in's documents hold no
     * other data, so any other field is absent (null).
     */
    public static Object a(Field field, EvaluationContext context, MutableDocument document) {
        return DOCUMENT_ID.equals(field.path) ? document.getKey() : null;
    }
}
