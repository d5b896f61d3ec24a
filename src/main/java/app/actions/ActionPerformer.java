/*
 * Runs an action by name with a JSON value, an optional situation and metadata, and reports to the
 * given callback.
 */
package app.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.stream.SharedStateHolder;

import json.JsonSerializable;

public interface ActionPerformer {
    void perform(@NonNull String action, @NonNull JsonSerializable value, @Nullable Integer situation, @NonNull SharedStateHolder metadata, @NonNull ActionCallback callback);
}
