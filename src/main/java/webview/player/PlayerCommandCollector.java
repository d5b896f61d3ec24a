/*
 * Flow collector tied to a BubbleManager; its type picks the handler, and each returns Unit. Type
 * 0 refreshes the view context on any Boolean. Type 1 applies a FilterRule's enabled flag to the
 * view, if one is attached. Any other type takes a Boolean: true runs the config's
 * enabled-callback actions and false runs the disabled-callback actions.
 */
package webview.player;

import kotlin.Unit;

import app.model.ModelKeys;

import errors.InvalidModeException;

import coroutines.Continuation2;

import survey.FilterRule;

import shape.SwitchMapKey;

import callbacks.Callback;

import flows.FlowCollector;

import layoutmodel.BannerConfig;
import layoutmodel.CallbackBannerConfig;

public final class PlayerCommandCollector implements FlowCollector {
    public final int type;
    public final BubbleManager owner;

    public PlayerCommandCollector(BubbleManager viewModel, int type) {
        this.type = type;
        this.owner = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        ViewContext viewContext = this.owner;
        switch (type) {
            case 0:
                ((Boolean) obj).getClass();
                SwitchMapKey switchMapKey = ModelKeys.Companion;
                ViewContext.update(viewContext);
                return unit;
            case 1:
                FilterRule switchState = (FilterRule) obj;
                NotificationExtras view = viewContext.view;
                // A null view means nothing is attached yet, so the rule is dropped.
                if (view != null) {
                    boolean enabled = switchState.enabled;
                    view.setEnabled(enabled);
                }
                return unit;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The config must be a CallbackBannerConfig for either branch below.
                BannerConfig config = viewContext.config;
                Callback callback;
                if (booleanValue) {
                    callback = ((CallbackBannerConfig) config).enabledCallback;
                } else {
                    if (booleanValue) {
                        throw new InvalidModeException(0);
                    }
                    callback = ((CallbackBannerConfig) config).disabledCallback;
                }
                // Runs the chosen callback's actions with null as the second argument.
                viewContext.runActions(callback.actions, null);
                return unit;
        }
    }
}
