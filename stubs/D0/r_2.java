// Stand-in for D0.r_2, an obfuscated kotlinx.coroutines class: a mutex; f takes it if free (false
// when held), g releases it.
package D0;

public final class r_2 {
    private final kotlinx.coroutines.sync.Mutex mutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);

    public boolean f() {
        return mutex.tryLock(null);
    }

    public void g(Object owner) {
        mutex.unlock(owner);
    }
}
