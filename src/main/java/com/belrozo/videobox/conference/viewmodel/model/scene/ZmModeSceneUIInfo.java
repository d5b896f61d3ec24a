/*
 * Abstract base for scene data: a final mode and payload, with value equality and a matching hash
 * so scenes work as keys.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;

import java.util.Objects;

/** What the data of a scene has in common: its mode and what it shows; equal to one of the same class, mode and data. */
abstract class ZmModeSceneUIInfo<T> {

    private final int mode;
    private final T data;

    ZmModeSceneUIInfo(int mode, T data) {
        this.mode = mode;
        this.data = data;
    }

    public int getMode() {
        return mode;
    }

    public T getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so a gallery scene and a main scene with the
        // same mode and data are not equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ZmModeSceneUIInfo<?> that = (ZmModeSceneUIInfo<?>) o;
        return mode == that.mode && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, data);
    }

    @Override
    @NonNull
    public String toString() {
        // The data is left out of the text, so two scenes that print alike may still differ.
        return getClass().getSimpleName() + "{mode=" + mode + '}';
    }
}
