/*
 * Callback that receives a WorkSpec paired with a ConstraintState.
 */
package work.constraints;

import androidx.work.impl.model.WorkSpec;

public interface WorkSpecListener {
    void onWorkSpecChanged(WorkSpec workSpec, ConstraintState state);
}
