/*
 * Implements a three-argument suspend lambda with two behaviours chosen by kind. invoke copies its
 * arguments into a fresh instance of the same kind and runs invokeSuspend on it at once. Kind 0
 * takes an mi.u_2 value and a second value; if mi.u_2.a finds no Throwable in it, the result is
 * IdLookup.combine of the two, otherwise the failure is passed on. The other kind checks each
 * AudienceKind from the ViewContext config against a PageState and a FilterRule and returns true
 * only when all of them pass.
 */
package app.timing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import rules.AudienceKind;

import survey.FilterRule;
import survey.PageState;
import survey.SubmitState;

import webview.player.ViewContext;

public final class SendEligibilityCheck extends ri.i_2 implements zi.l_2 {
    /**
     * Kind 0 expects an IdLookup as captured and any other kind a ViewContext, so the casts in
     * invoke and invokeSuspend throw if the two do not match.
     */
    public final int kind;
    public final Object captured;
    /**
     * invoke writes arg1 and arg2 on the new instance before invokeSuspend reads them; they stay
     * null on an instance that never went through invoke.
     */
    public Object arg1;
    public Object arg2;

    public SendEligibilityCheck(Object captured, pi.c completion, int kind) {
        super(3, completion);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                // The p field is unwrapped and put in a new mi.u_2, so the fresh instance gets a
                // wrapper of its own.
                var value = ((mi.u_2) p1).p;
                var continuation = (pi.c) p3;
                var lookup = (IdLookup) captured;
                var lambda = new SendEligibilityCheck(lookup, continuation, 0);
                lambda.arg1 = new mi.u_2(value);
                lambda.arg2 = p2;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }

            default: {
                final PageState parent = (PageState) p1;
                final FilterRule trigger = (FilterRule) p2;
                final pi.c continuation = (pi.c) p3;
                // Any kind other than 0 becomes 1 on the new instance.
                final SendEligibilityCheck lambda = new SendEligibilityCheck((ViewContext) captured, continuation, 1);
                lambda.arg1 = parent;
                lambda.arg2 = trigger;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull final Object result) {
        switch (kind) {
            case 0: {
                var state = qi.a_2.COROUTINE_SUSPENDED;
                g5.a_2.C(result);
                var rawResult = ((mi.u_2) arg1).p;
                var audience = arg2;
                var scope = (IdLookup) captured;
                // When mi.u_2.a returns null, the raw value is combined with the audience;
                // otherwise only g5.a_2.k of the failure is wrapped and combine is never called.
                final Throwable failure = mi.u_2.a(rawResult);
                final mi.u_2 newResult;
                if (failure == null) {
                    newResult = new mi.u_2(scope.combine(rawResult, audience));
                } else {
                    newResult = new mi.u_2(g5.a_2.k(failure));
                }

                return newResult;
            }

            default: {
                var state = qi.a_2.COROUTINE_SUSPENDED;
                g5.a_2.C(result);
                final PageState parent = (PageState) arg1;
                final FilterRule trigger = (FilterRule) arg2;
                // A null kinds list skips every check and gives true, and an empty list also gives
                // true because the scan below is skipped.
                final Iterable<AudienceKind> source = ((ViewContext) captured).config.getKinds();
                boolean b = true;
                if (source != null) {
                    // collectionSizeOrDefault sizes the list from the source when it is a
                    // Collection, and otherwise uses 10.
                    final List<Boolean> list = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
                    for (final AudienceKind aKind : source)
                        list.add(switch (aKind.ordinal()) {
                            case 0 ->
                                    trigger != null && switch (trigger.mode.ordinal()) {
                                        case 0 ->
                                                switch (trigger.state.ordinal()) {
                                                    case 0, 2, 4 ->
                                                            true;
                                                    case 1, 3, 5 ->
                                                            false;
                                                    // An ordinal outside the listed ones throws mi.p,
                                                    // which ends the whole check.
                                                    default -> throw new mi.p(0);
                                                };
                                        case 1 ->
                                                switch (trigger.state.ordinal()) {
                                                    case 0, 2 ->
                                                            true;
                                                    case 1, 3, 4, 5 ->
                                                            false;
                                                    default -> throw new mi.p(0);
                                                };

                                        default -> throw new mi.p(0);
                                    };
                            case 1 ->
                                    parent != null && !parent.disabled && parent.hasNext();
                            case 2 ->
                                    parent != null && !parent.disabled && parent.index > 0;
                            // Ordinal 3 passes for any non-null trigger whose state is not
                            // SUBMITTED.
                            case 3 -> trigger != null && trigger.state != SubmitState.SUBMITTED;
                            default -> throw new mi.p(0);
                        });

                    // True only when every kind in the list is satisfied.
                    Iterator<Boolean> boc;
                    if (!list.isEmpty()) {
                        boc = list.iterator();

                        while (true) {
                            if (!boc.hasNext()) {
                                b = true;
                                break;
                            }

                            // The first false ends the scan; for example, results true, false,
                            // true give false after reading two elements.
                            if (!((Boolean) boc.next())) {
                                b = false;
                                break;
                            }
                        }

                    }
                }

                return b;
            }
        }
    }
}
