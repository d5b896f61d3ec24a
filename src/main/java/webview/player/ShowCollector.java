/*
 * Suspend lambda that reports a Boolean for a ConfigViewModel. invoke makes a fresh instance
 * holding the flag through create and runs it. invokeSuspend rethrows a failed result, then calls
 * the controller's updateState with the identifier in the config's info and the flag. It returns
 * Unit and has no suspension point.
 */
package webview.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import results.CoroutineUtils;

import continuations.SuspendLambda;

import layoutmodel.ReportBannerConfig;

public final class ShowCollector extends SuspendLambda implements Function2 {

    public boolean enabled;
    public final ConfigViewModel owner;

    public ShowCollector(ConfigViewModel configViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = configViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ShowCollector showCollector = new ShowCollector(this.owner, continuation);
        // The new instance owns its copy of the flag.
        showCollector.enabled = ((Boolean) obj).booleanValue();
        return showCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        return ((ShowCollector) create(bool, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        boolean value = this.enabled;
        ConfigViewModel configViewModel = this.owner;
        // The config must be a ReportBannerConfig; its info identifier keys the update.
        configViewModel.controller.updateState(((ReportBannerConfig) configViewModel.config).info.identifier, value);
        return Unit.INSTANCE;
    }
}
