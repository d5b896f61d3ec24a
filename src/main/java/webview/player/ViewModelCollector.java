/*
 * Flow collector tied to a ResultViewModel; its type picks the handler, and each returns Unit.
 * Type 0 takes a RadioInput: it updates the model's input with the result of matchesSelection for
 * the config identifier, then copies the input's enabled state to the view. Any other type takes a
 * Boolean: true also updates inputState through a ValueMapper, and FORM_INPUT is dispatched with
 * the Boolean when the event handlers ask for it.
 */
package webview.player;

import java.util.ArrayList;

import kotlin.Unit;

import app.model.ModelKeys;

import app.util4.SharedHelpers;

import constant.values.ValueMapper;

import coroutines.Continuation2;

import survey.RadioInput;

import layoutmodel.FormBannerConfig;

import flows.FlowCollector;

public final class ViewModelCollector implements FlowCollector {
    public final int type;
    public final ResultViewModel owner;

    public ViewModelCollector(ResultViewModel viewModel, int type) {
        this.type = type;
        this.owner = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        ResultViewModel resultViewModel = this.owner;
        switch (type) {
            case 0:
                RadioInput radioInput = (RadioInput) obj;
                // The config must be a FormBannerConfig; its info identifier is passed to
                // matchesSelection with a null second argument.
                resultViewModel.updateInput(radioInput.matchesSelection(((FormBannerConfig) resultViewModel.config).info.identifier, null));
                NotificationExtras view = resultViewModel.view;
                // The enabled state is applied only while a view is attached.
                if (view != null) {
                    boolean enabled = radioInput.isEnabled();
                    view.setEnabled(enabled);
                }
                return unit;
            default:
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                // False skips the state update but can still lead to the FORM_INPUT dispatch
                // below.
                if (booleanValue) {
                    ValueMapper mapper = new ValueMapper(resultViewModel, 22);
                    resultViewModel.inputState.update(mapper);
                }
                ArrayList arrayList = (ArrayList) ((FormBannerConfig) resultViewModel.config).base.eventHandlers;
                // The dispatch happens only when the config's event handlers include a form-input
                // action.
                if (SharedHelpers.hasFormInputAction(arrayList)) {
                    resultViewModel.dispatch(ModelKeys.FORM_INPUT, bool);
                }
                return unit;
        }
    }
}
