// Stand-in for m9.f_2, an obfuscated class of Google's data transport runtime (an AAR): the
// uploader; i is its event store.
package m9;

public final class f_2 {
    public final Object i;

    public f_2(Object store) {
        this.i = store;
    }
}
