// Stand-in for ha.b1_2, an obfuscated interface of an outside library (an AAR): turns an item of a
// list into another, given a shared first value.
package ha;

public interface b1_2 {
    Object a(Object first, Object item);
}
