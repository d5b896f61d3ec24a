package touch;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;

/** An animator that moves one list item's view; the item is not recycled while it runs. */
public class ItemAnimation {
    public final RecyclerView.ViewHolder viewHolder;
    public final Animator animator;

    public ItemAnimation(RecyclerView.ViewHolder viewHolder, Animator animator) {
        this.viewHolder = viewHolder;
        this.animator = animator;
    }
}
