/*
 * Wraps a Provider so its value is computed once and then reused, using double-checked locking on
 * volatile fields. of returns an existing DoubleCheck unchanged instead of wrapping it again. get
 * reads value without a lock and enters the synchronized block only while value still holds the
 * UNINITIALIZED sentinel.
 */
package provider;

@SuppressWarnings("unchecked")
public final class DoubleCheck implements Provider {
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider delegate;
  public volatile Object value;

  public static Provider of(Provider delegate) {
    if (delegate == null) throw new NullPointerException();

    if (delegate instanceof DoubleCheck) {
      return delegate;
    }
    DoubleCheck instance = new DoubleCheck();
    instance.value = UNINITIALIZED;
    instance.delegate = delegate;
    return instance;
  }

  @Override
  public final Object get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        // Checked again under the lock because another thread may have stored the value between
        // the first read and acquiring the lock.
        if (result == UNINITIALIZED) {
          result = delegate.get();
          final Object currentValue = value;
          // If delegate.get re-entered this get and stored a different value, the cycle is
          // reported instead of one value being silently kept.
          if (currentValue != UNINITIALIZED && currentValue != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentValue
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          value = result;
          // The delegate is released once the value is cached, and later calls return the cached
          // value.
          delegate = null;
        }
      }
    }
    return (Object) result;
  }
}
