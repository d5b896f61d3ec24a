package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;

import java.util.Objects;

import us.zoom.proguard.DeviceModeHelper;

/** What the gallery shows: mode 1 the gallery of avatars and names, mode 2 live video, which comes back only where the device shows video scenes. */
public class ZmGallerySceneUIInfo<T> {

    private final int mode;
    private final T data;

    public ZmGallerySceneUIInfo(int mode, T data) {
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
        return mode != 2 || DeviceModeHelper.isVideoSceneSupported();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ZmGallerySceneUIInfo<?> that = (ZmGallerySceneUIInfo<?>) o;
        return mode == that.mode && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, data);
    }

    @Override
    @NonNull
    public String toString() {
        return "ZmGallerySceneUIInfo{mode=" + mode + '}';
    }
}
