// Stand-in for Firestore's FieldIndex (an AAR): an index by id (a orders indexes by id); IndexOffset.a
// orders documents by the time they were read, then by key.
package com.google.firebase.firestore.model;

public final class FieldIndex {
    private final int indexId;

    public FieldIndex(int indexId) {
        this.indexId = indexId;
    }

    public static int a(FieldIndex f1, FieldIndex f2) {
        return Integer.compare(f1.indexId, f2.indexId);
    }

    public static final class IndexOffset {
        private IndexOffset() {
        }

        public static int a(MutableDocument l, MutableDocument r) {
            int c = Long.compare(l.getReadTime(), r.getReadTime());
            return c != 0 ? c : l.getKey().compareTo(r.getKey());
        }
    }
}
