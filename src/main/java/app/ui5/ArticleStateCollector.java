/*
 * Reacts to each article view-model state passed to emit by switching on the state's ordinal and
 * acting on the host ArticleFragment.
 */
package app.ui5;

import Uj.x0_2;
import Xj.i_2;
import pi.c;

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel;

import kotlin.Unit;

public final class ArticleStateCollector implements i_2 {
    public final ArticleFragment host;

    public ArticleStateCollector(ArticleFragment host) {
        this.host = host;
    }

    /**
     * Each emitted state is handled as it arrives, and ordinals other than 0 and 2 do nothing.
     * Unit.INSTANCE is returned in every case, as a Kotlin collector's emit returns Unit.
     */
    @Override
    public Object emit(Object value, c continuation) {
        ArticleViewModel.a_2 state = (ArticleViewModel.a_2) value;
        switch (state.ordinal()) {
            case 0: {
                x0_2 activeJob = host.activeJob;
                if (activeJob != null) {
                    activeJob.cancel(null);
                }
                break;
            }
            // Ordinal 2 first asks the host's activity, when there is one, to go back, and then
            // cancels host.activeJob if it is set. Ordinal 0 only does the cancel.
            case 2: {
                SalesIQActivity activity = host.getLanlaNixActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                x0_2 activeJob = host.activeJob;
                if (activeJob != null) {
                    activeJob.cancel(null);
                }
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
