package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;

import java.util.Objects;

import us.zoom.proguard.ConfStatusHelper;

/** A scene the meeting adds while it has a feature on: here the sign-language interpretation scene, which comes back only while interpretation is on. */
public class ZmDynamicSceneUIInfo<T> {

    private final int mode;
    private final T data;

    public ZmDynamicSceneUIInfo(int mode, T data) {
        this.mode = mode;
        this.data = data;
    }

    public int getMode() {
        return mode;
    }

    public T getData() {
        return data;
    }

    public boolean canRestore() {
        return ConfStatusHelper.isSignLanguageEnabled();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ZmDynamicSceneUIInfo<?> that = (ZmDynamicSceneUIInfo<?>) o;
        return mode == that.mode && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, data);
    }

    @Override
    @NonNull
    public String toString() {
        return "ZmDynamicSceneUIInfo{mode=" + mode + '}';
    }
}
