// Stand-in for androidx.constraintlayout's Group (an AAR, not on a Maven class path): a helper
// whose visibility is given to each view it refers to.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Group extends ConstraintHelper {

    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String ids = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "constraint_referenced_ids");
            if (ids != null) {
                referencedNames = ids.split(",");
            }
        }
    }

    private String[] referencedNames;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (referencedNames != null) {
            for (String name : referencedNames) {
                int id = getResources().getIdentifier(name.trim(), "id", getContext().getPackageName());
                View view = id == 0 ? null : parent.findViewById(id);
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }
        for (int id : getReferencedIds()) {
            View view = parent.findViewById(id);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
