// Stand-in for engine.Resource, a renamed internal of the Glide image library (an AAR no registry
// here serves): a loaded resource, get() gives the value it holds.
package engine;

public interface Resource<Z> {
    Z get();
}
