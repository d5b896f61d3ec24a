/*
 * Flow collector tied to an IdViewModel; its type picks one of three handlers, and each returns
 * Unit. Type 0 takes an int selection: it reports the selection with an optional form value to the
 * capture controller, dispatches FORM_INPUT when the config's event handlers ask for it, and
 * stores the value in selectedIndex. Type 1 refreshes the view context. Any other type applies a
 * FilterRule's enabled flag to the banner widget.
 */
package webview.player;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import app.banner.BannerWidget;
import app.model.ModelKeys;
import app.util4.SharedHelpers;

import constant.values.ValueMapper;

import coroutines.Continuation2;

import capture.CaptureController;

import layoutmodel.ActionBannerConfig;

import jsonvalues.JsonValue;

import shape.SwitchMapKey;

import survey.FilterRule;

import flows.EditMessageState;
import flows.FlowCollector;

public final class IdCollector implements FlowCollector {
    public final int type;
    public final IdViewModel owner;

    public IdCollector(IdViewModel viewModel, int type) {
        this.type = type;
        this.owner = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        IdViewModel idViewModel = this.owner;
        switch (type) {
            case 0:
                // Type 0 needs a Number; any other payload fails the cast.
                int intValue = ((Number) obj).intValue();
                CaptureController captureController = (CaptureController) idViewModel.reporter;
                ActionBannerConfig actionBannerConfig = (ActionBannerConfig) idViewModel.config;
                String identifier = actionBannerConfig.info.identifier;
                Integer num = new Integer(intValue);
                Integer num2 = new Integer(intValue);
                ValueMapper mapper = new ValueMapper(idViewModel, 26);
                com.urbanairship.android.layout.reporting.a_2 reportingMetadata = actionBannerConfig.reportingMetadata;
                JsonValue jsonValue = JsonValue.wrap(intValue);
                // The map is built only when both reporting metadata and the wrapped value are
                // non-null; it pairs them. Otherwise it is null.
                Map map = (reportingMetadata != null && jsonValue != null)
                        ? kotlin.collections.T_2.c(new Pair(reportingMetadata, jsonValue))
                        : null;
                // If the mapper returns true for the value, the form value wraps the number and
                // the map; otherwise it wraps null.
                com.urbanairship.android.layout.reporting.o formValue = ((Boolean) mapper.invoke(num2)).booleanValue()
                        ? new com.urbanairship.android.layout.reporting.o(new com.urbanairship.android.layout.reporting.s_2(num2, null, map))
                        : new com.urbanairship.android.layout.reporting.o(null);
                // The report carries the config identifier, the value and the environment's
                // current state.
                captureController.report(new com.urbanairship.android.layout.reporting.t_2(identifier, num, formValue), idViewModel.environment.state);
                ArrayList list = (ArrayList) actionBannerConfig.base.eventHandlers;
                // The dispatch happens only when the config's event handlers include a form-input
                // action.
                if (SharedHelpers.hasFormInputAction(list)) {
                    idViewModel.dispatch(ModelKeys.FORM_INPUT, new Integer(intValue));
                }
                EditMessageState selectedIndex = (EditMessageState) idViewModel.selectedIndex;
                Object current;
                // The compare-and-set loop reads the current value and retries until the new value
                // replaces exactly what was read, so a concurrent change is not skipped over.
                do {
                    current = selectedIndex.getValue();
                    ((Number) current).intValue();
                } while (!selectedIndex.compareAndSet(current, new Integer(intValue)));
                return unit;
            case 1:
                Unit unit2 = (Unit) obj;
                SwitchMapKey switchMapKey = ModelKeys.Companion;
                // Type 1 ignores its Unit payload and only refreshes the view context.
                ViewContext.update(idViewModel);
                return unit;
            default:
                FilterRule filterRule = (FilterRule) obj;
                BannerWidget bannerWidget = (BannerWidget) idViewModel.view;
                // Skipped while no banner widget is attached.
                if (bannerWidget != null) {
                    boolean enabled = filterRule.enabled;
                    bannerWidget.setEnabled(enabled);
                }
                return unit;
        }
    }
}
