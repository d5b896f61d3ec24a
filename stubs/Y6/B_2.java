// Stand-in for an obfuscated class of an outside SDK (not published under this name): one
// component of a step's content, as app.mapper.PrimitiveMapper builds it.
package Y6;

public abstract class B_2 {
}
