/*
 * On the first get that finds the UNINITIALIZED sentinel, computes the value from the delegate,
 * caches it and drops the delegate. Later calls return the cached value.
 */
package provider;

@SuppressWarnings("unchecked")
public final class LazyProvider implements Provider {

  public static final Object UNINITIALIZED = new Object();

  public volatile Provider delegate;
  public volatile Object value;

  @Override
  public Object get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      Provider provider = this.delegate;
      if (provider == null) {
        // With no delegate left, returns whatever value currently holds.
        return value;
      }
      result = provider.get();
      value = result;
      delegate = null;
    }
    return (Object) result;
  }
}
