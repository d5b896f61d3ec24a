// Stand-in for androidx.constraintlayout's ConstraintHelper (an AAR, not on a Maven class path):
// an invisible view that keeps the ids of the views it refers to, in the order they were added.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.util.Arrays;

public class ConstraintHelper extends View {
    private int[] referencedIds = new int[0];

    public ConstraintHelper(Context context) {
        super(context);
    }

    public ConstraintHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addView(View view) {
        if (view == this || view.getId() == View.NO_ID) {
            return;
        }
        for (int id : referencedIds) {
            if (id == view.getId()) {
                return;
            }
        }
        referencedIds = Arrays.copyOf(referencedIds, referencedIds.length + 1);
        referencedIds[referencedIds.length - 1] = view.getId();
    }

    public int[] getReferencedIds() {
        return Arrays.copyOf(referencedIds, referencedIds.length);
    }

    public void setReferencedIds(int[] ids) {
        referencedIds = ids == null ? new int[0] : Arrays.copyOf(ids, ids.length);
    }
}
