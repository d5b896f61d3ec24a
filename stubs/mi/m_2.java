// Stand-in for mi.m_2, a shrunk name of the Kotlin runtime's Lazy as the app's code uses it: a value
// made on its first read (getValue) and kept.
package mi;

public interface m_2 extends kotlin.Lazy<Object> {
}
