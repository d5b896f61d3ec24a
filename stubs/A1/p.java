// Stand-in for A1.p, an obfuscated lambda class bundled with AndroidX concurrent futures (an AAR):
// kind 26 completes the future of a Deferred when the Deferred completes: with its value, as
// cancelled when it was cancelled, else with its failure.
package A1;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class p implements Function1<Throwable, Unit> {
    public final int kind;
    public final androidx.concurrent.futures.j_2<Object> completer;
    public final Uj.J_2 deferred;

    public p(int kind, androidx.concurrent.futures.j_2<Object> completer, Uj.J_2 deferred) {
        this.kind = kind;
        this.completer = completer;
        this.deferred = deferred;
    }

    @Override
    public Unit invoke(Throwable failure) {
        if (failure == null) {
            completer.b(deferred.A());
        } else if (failure instanceof CancellationException) {
            completer.c();
        } else {
            completer.d(failure);
        }
        return Unit.INSTANCE;
    }
}
