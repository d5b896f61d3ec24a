/*
 * Acts as a one-argument function whose behavior depends on which constructor built it. Kind 0
 * receives a semantics receiver and registers paging actions for a MergeState. It registers page
 * up and down when flag is true and page left and right otherwise, each backed by a
 * CoroutineActions that launches in the stored scope. Kind 1 forwards a List and the flag to
 * ListHandler.handle, with the argument as a continuation. Kind 2 forwards a ValueCallback and the
 * flag to a static helper of WebChromeClientImpl, with the argument as a ResultCompat. The owner
 * and extra fields hold different types for each kind, so each branch casts them back.
 */
package layout;

import android.webkit.ValueCallback;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import batch.ListHandler;
import continuation.Continuation2;

import io.flutter.plugins.webviewflutter.ResultCompat;
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import reflect.PropertyRef;
import semantics.ActionKey;
import semantics.Actions;
import semantics.LabeledAction;
import semantics.PropertyConfig;
import semantics.PropertyRegistry;

public final class LazyListMeasureLambda implements Function1 {
    /**
     * 0 for paging semantics, 1 for the list handler and 2 for the web chrome client. It is set by
     * the constructor used.
     */
    public final int kind;
    /**
     * Holds a MergeState, ListHandler or WebChromeClientImpl, matching kind.
     */
    public final Object owner;
    /**
     * Holds a CoroutineScope, List or ValueCallback, matching kind.
     */
    public final Object extra;
    /**
     * For kind 0, chooses up and down actions (true) or left and right actions (false). The other
     * kinds pass it through.
     */
    public final boolean flag;

    public LazyListMeasureLambda(ListHandler handler, List list, boolean enabled) {
        this.kind = 1;
        this.owner = handler;
        this.extra = list;
        this.flag = enabled;
    }

    public LazyListMeasureLambda(final WebChromeClientProxyApi.WebChromeClientImpl webChromeClientImpl, final boolean enabled, final ValueCallback valueCallback) {
        this.kind = 2;
        this.owner = webChromeClientImpl;
        this.flag = enabled;
        this.extra = valueCallback;
    }

    public LazyListMeasureLambda(boolean flag, MergeState state, CoroutineScope scope) {
        this.kind = 0;
        this.flag = flag;
        this.owner = state;
        this.extra = scope;
    }

    public final Object invoke(Object argument) {
        boolean enabled = this.flag;
        Object target = this.owner;
        switch (this.kind) {
            case 0: {
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver)argument;
                if (enabled) {
                    // Kind 0 maps to canAdvance, so page up moves forward and page down (kind 1)
                    // moves back.
                    CoroutineActions coroutineActions = new CoroutineActions((CoroutineScope)this.extra, (MergeState)target, 0);
                    PropertyRef[] properties = PropertyRegistry.PROPERTIES;
                    ActionKey semanticsActions = Actions.PAGE_UP;
                    LabeledAction action = new LabeledAction(null, coroutineActions);
                    // The receiver is cast to PropertyConfig to set the actions, so any other
                    // receiver type fails here with a ClassCastException.
                    PropertyConfig config = (PropertyConfig)semanticsPropertyReceiver;
                    config.set(semanticsActions, action);
                    CoroutineActions coroutineActions2 = new CoroutineActions((CoroutineScope)this.extra, (MergeState)target, 1);
                    config.set(Actions.PAGE_DOWN, new LabeledAction(null, coroutineActions2));
                    return Unit.INSTANCE;
                }
                // Kinds 2 and 3 give the same forward and back moves, bound to left and right.
                CoroutineActions coroutineActions = new CoroutineActions((CoroutineScope)this.extra, (MergeState)target, 2);
                PropertyRef[] properties = PropertyRegistry.PROPERTIES;
                ActionKey semanticsActions = Actions.PAGE_LEFT;
                LabeledAction action = new LabeledAction(null, coroutineActions);
                PropertyConfig config = (PropertyConfig)semanticsPropertyReceiver;
                config.set(semanticsActions, action);
                CoroutineActions coroutineActions3 = new CoroutineActions((CoroutineScope)this.extra, (MergeState)target, 3);
                config.set(Actions.PAGE_RIGHT, new LabeledAction(null, coroutineActions3));
                return Unit.INSTANCE;
            }
            case 1: {
                // The argument must be a Continuation2. Whatever handle returns is passed straight
                // back.
                return ListHandler.handle((ListHandler)target, (List)this.extra, enabled, (Continuation2)argument);
            }
            default: {
                // The argument must be a ResultCompat. The helper's result is returned unchanged.
                return WebChromeClientProxyApi.WebChromeClientImpl.k((WebChromeClientProxyApi.WebChromeClientImpl)target, enabled, (ValueCallback)this.extra, (ResultCompat)argument);
            }
        }
    }
}
