/*
 * Holds the views of a resource row and fills its view-count text from a resource's stats.
 */
package app.chat.ui4;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui4.resource.ResourceItem;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;

public final class ResourceViewHolder extends RecyclerView.ViewHolder {
    public MobilistenTextView viewsText;
    public ImageView thumbnail;
    public MobilistenTextView titleText;
    public ResourceItem resource;

    public ResourceViewHolder(View view) {
        super(view);
    }

    @SuppressLint("StringFormatInvalid")
    public final void showViewCount(SalesIQResource.Data data) {
        // With no stats, the text keeps its previous value. More than one view and exactly one
        // view use two different string resources, each formatted with the count. Zero or a
        // negative count uses a third string with no number.
        if (data.getStats() != null) {
            viewsText.setText(data.getStats().getViewed() > 1 ? String.format(viewsText.getContext().getString(2131951916), data.getStats().getViewed()) : data.getStats().getViewed() == 1 ? String.format(viewsText.getContext().getString(2131951917), data.getStats().getViewed()) : viewsText.getContext().getString(2131952833));
        }
    }
}
