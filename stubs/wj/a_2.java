// Stand-in for wj.a_2, an obfuscated interface of kotlin-reflect: the provider of classes a compiler
// plugin generates; c adds the generated nested classes of a name to the result.
package wj;

import java.util.Collection;

public interface a_2 {
    void c(Object context, Object owner, oj.f_2 name, Collection<Object> result);
}
