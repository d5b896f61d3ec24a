// Stand-in for androidx.lifecycle.S_2, an obfuscated interface of androidx.lifecycle (an AAR): an
// observer of a live value.
package androidx.lifecycle;

public interface S_2 extends Observer<Object> {
}
