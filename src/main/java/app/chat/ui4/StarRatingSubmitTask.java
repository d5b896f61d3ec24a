/*
 * Sends a star rating through the rating holder's callback, using the number as both the visible
 * text and the payload. For example, a rating of 4 is sent as text 4 with value 4.
 */
package app.chat.ui4;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class StarRatingSubmitTask implements Runnable {
    public final RatingViewHolder holder;
    public final int rating;

    public StarRatingSubmitTask(RatingViewHolder holder, final int rating) {
        this.holder = holder;
        this.rating = rating;
    }

    @Override
    public void run() {
        holder.callback.sendMessage(String.valueOf(rating), Message.f_2.WidgetStarRating, String.valueOf(rating), null);
    }
}
