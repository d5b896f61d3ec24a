/*
 * Base type for actions. Subclasses supply perform, while acceptsArguments defaults to true and
 * onAfterPerform does nothing. ActionRunnable checks acceptsArguments, then calls onAfterPerform
 * before perform.
 */
package app.actions;

import androidx.annotation.NonNull;

import invocation.ItemClickListener;

import com.urbanairship.actions.DeepLinkAction;

import java.io.IOException;

import json.JsonException;

public abstract class Action {

    public abstract ActionResult perform(@NonNull ItemClickListener arguments) throws IOException, JsonException;

    public void onAfterPerform(@NonNull ItemClickListener arguments) {
    }

    public boolean acceptsArguments(@NonNull ItemClickListener arguments) {
        return true;
    }

    public boolean isDeepLink() {
        return this instanceof DeepLinkAction;
    }
}
