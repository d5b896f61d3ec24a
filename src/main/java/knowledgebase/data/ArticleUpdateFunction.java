/*
 * Packs three unrelated one-argument actions behind one Function1, chosen by mode. Modes 0 and 1
 * come from the first constructor: they treat the argument as a continuation and forward it, with
 * the stored strings, flag and list, to ArticleDao.syncCategories or syncArticles. Mode 2 comes
 * from the second constructor: it treats the argument as a LayerScope and sets its scale, alpha
 * and transform origin. Those values come from the toggle or from the two animation states,
 * depending on flag.
 */
package knowledgebase.data;

import app.ui.HandlerWrapper;
import app.ui.LayerOrigin;
import app.ui.LayerScope;

import components.FloatAnimation;
import components.ToggleState;

import state.ComposeState;
import state.Lazy;
import state.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArticleUpdateFunction implements Function1 {
    public final int mode;
    public final Object target;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;

    /**
     * i picks the ArticleDao call: 0 for syncCategories, 1 for syncArticles.
     */
    public ArticleUpdateFunction(ArticleDao articleDao, java.lang.String str, java.lang.String str2, boolean z, List list, int i) {
        this.mode = i;
        this.target = articleDao;
        this.first = str;
        this.second = str2;
        this.flag = z;
        this.third = list;
    }

    /**
     * Always mode 2; flag true drives the layer from toggleState.selected, and flag false drives
     * it from the two animation states.
     */
    public ArticleUpdateFunction(boolean z, ToggleState toggleState, MutableState originState, FloatAnimation scaleAnimation, FloatAnimation alphaAnimation) {
        this.mode = 2;
        this.flag = z;
        this.target = toggleState;
        this.first = originState;
        this.second = scaleAnimation;
        this.third = alphaAnimation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ArticleDao.syncCategories((ArticleDao) this.target, (java.lang.String) this.first, (java.lang.String) this.second, this.flag, (List) this.third, (continuations.Continuation2) obj);
            case 1:
                return ArticleDao.syncArticles((ArticleDao) this.target, (java.lang.String) this.first, (java.lang.String) this.second, this.flag, (List) this.third, (continuations.Continuation2) obj);
            default:
                Lazy lazy = ((ToggleState) this.target).selected;
                ComposeState originState = (MutableState) this.first;
                ComposeState scaleState = (ComposeState) this.second;
                ComposeState alphaState = (ComposeState) this.third;
                HandlerWrapper handlerWrapper = (HandlerWrapper) obj;
                boolean useToggle = this.flag;
                // scaleY starts at the unselected value and alpha at the selected value; each is
                // overwritten in the other cases below.
                float scaleY = 0.8f;
                float alpha = 1.0f;
                // Worked cases: flag true and selected gives scale 1.0 on both axes and alpha 1.0;
                // flag true and not selected gives 0.8, 0.8 and alpha 0.0; flag false with scale
                // state 0.9 and alpha state 0.5 gives 0.9, 0.9 and 0.5.
                float scaleX = !useToggle ? ((Number) scaleState.getValue()).floatValue() : ((Boolean) lazy.getValue()).booleanValue() ? 1.0f : 0.8f;
                LayerScope layerScope = (LayerScope) handlerWrapper;
                layerScope.setScaleX(scaleX);
                if (!useToggle) {
                    scaleY = ((Number) scaleState.getValue()).floatValue();
                } else if ((Boolean) lazy.getValue()) {
                    scaleY = 1.0f;
                }
                layerScope.setScaleY(scaleY);
                if (!useToggle) {
                    alpha = ((Number) alphaState.getValue()).floatValue();
                } else if (!(Boolean) lazy.getValue()) {
                    alpha = 0.0f;
                }
                layerScope.setAlpha(alpha);
                // The transform origin comes from originState in every case, whatever the flag.
                layerScope.setTransformOrigin(((LayerOrigin) originState.getValue()).packedValue);
                return Unit.INSTANCE;
        }
    }
}
