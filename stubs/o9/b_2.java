// Stand-in for o9.b_2, an obfuscated interface of Google's data transport runtime (an AAR): work
// run inside the event store's lock.
package o9;

public interface b_2 {
    Object execute();
}
