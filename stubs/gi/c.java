// Stand-in for gi.c, the obfuscated name of RxJava's ExceptionHelper: a gives the throwable to
// throw for one caught: errors are thrown as they are, runtime exceptions too, others wrapped.
package gi;

public final class c {
    private c() {
    }

    public static RuntimeException a(Throwable throwable) {
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        if (throwable instanceof RuntimeException) {
            return (RuntimeException) throwable;
        }
        return new RuntimeException(throwable);
    }
}
