/*
 * Click handler for the rating icons: index 0 sets rating 1, index 1 sets rating 2, and any other
 * index sets rating 3.
 */
package app.chat.feedback;

import android.view.View;

public final class RatingClickListener implements View.OnClickListener {
    public final int index;
    public final FeedbackController owner;

    public RatingClickListener(FeedbackController owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // setRating runs before updateSubmitState, so the button check reads the rating just
        // stored.
        switch(this.index) {
            case 0: {
                FeedbackController controller = this.owner;
                controller.setRating(1);
                this.owner.updateSubmitState();
                return;
            }
            case 1: {
                FeedbackController controller = this.owner;
                controller.setRating(2);
                this.owner.updateSubmitState();
                return;
            }
            default: {
                FeedbackController controller = this.owner;
                controller.setRating(3);
                this.owner.updateSubmitState();
                return;
            }
        }
    }
}
