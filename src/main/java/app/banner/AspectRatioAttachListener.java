/*
 * Listener that postpones an aspect-ratio decision until the owner view reaches a window, then
 * acts only once; detaching does nothing.
 */
package app.banner;

import app.model.ViewState;

import android.view.View;
import android.view.ViewGroup;

import app.model.BannerModel;
import app.definition.BannerDefinition;

/** Once the owner is attached, applies the definition's aspect ratio to the aspect view
 *  when the layout target wraps its content in either direction, and clears it otherwise. */
public final class AspectRatioAttachListener implements View.OnAttachStateChangeListener
{
    public final AspectRatioLayout owner;
    public final LayoutView layoutTarget;
    public final BannerModel source;
    public final AspectRatioLayout aspectView;
    @Override
    public void onViewDetachedFromWindow(android.view.View v) {}

    public AspectRatioAttachListener(AspectRatioLayout owner, LayoutView layoutTarget, BannerModel source, AspectRatioLayout aspectView)
    {
        this.owner = owner;
        this.layoutTarget = layoutTarget;
        this.source = source;
        this.aspectView = aspectView;
    }

    @Override
    public void onViewAttachedToWindow(android.view.View v)
    {
        // Unregisters itself first, so later reattachments of the owner leave the aspect ratio
        // alone.
        owner.removeOnAttachStateChangeListener(this);
        ViewGroup.LayoutParams lp = layoutTarget.getLayoutParams();
        // A wrap in either width or height is enough, e.g. MATCH_PARENT by WRAP_CONTENT still
        // takes the ratio branch.
        if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)
        {
            // The model's config is cast to BannerDefinition, which throws if it is another type.
            ViewState vs = ((BannerDefinition) source.config).state;
            // A missing state or value leaves the current ratio untouched rather than clearing it.
            if (vs != null && vs.value != null)
            {
                aspectView.setAspectRatio((float) vs.value.doubleValue());
            }
        }
        else
        {
            aspectView.setAspectRatio(null);
        }
    }
}
