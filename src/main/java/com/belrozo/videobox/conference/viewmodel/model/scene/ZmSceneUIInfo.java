/*
 * Represents the one scene a paged conference screen currently shows, as a scene type plus a data
 * object specific to that type, and turns page positions and restore requests into such objects. A
 * static sparse map, rebuilt by initSceneTypeMap, assigns scene types to page positions.
 * getSceneUIInfo reads that map and, for the main scene, calls getMainSceneUIInfo, which checks
 * conference, share and device state in a fixed priority order. getRestoredSceneUIInfo runs the
 * same live-state check first and falls back to a previous scene only if that scene says it can be
 * restored. Instance methods classify the held data by type and mode for layout, descriptions and
 * restore decisions.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Objects;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.ShareSceneHelper;
import us.zoom.proguard.DeviceModeHelper;
import us.zoom.proguard.SceneStateHelper;
import us.zoom.proguard.ConfStatusHelper;
import us.zoom.videomeetings.R;

/**
 * 视图的类型，即当前唯一显示的界面（全局），并通过这个类型具体描述该界面的详细信息
 */
public class ZmSceneUIInfo<T> {

    public final static int DRIVE_SCENE_TYPE = 1; // 驾驶模式
    public final static int MAIN_SCENE_TYPE = 2; // 主场景
    public final static int SIGN_LANGUAGE_SCENE_TYPE = 3; // 手语口译场景
    public final static int GALLERY_SCENE_TYPE = 4; // 画廊场景
    /**
     * Shares the value 4 with GALLERY_SCENE_TYPE, so a check against either constant matches the
     * same scenes.
     */
    public final static int DEFAULT_SCENE_TYPE = 4;

    private final int sceneUIType;
    private T data;
    /**
     * Shared by all instances and keyed by page position with the scene type as value; until
     * initSceneTypeMap runs it is empty, and lookups fall back to their defaults.
     */
    private static SparseIntArray sceneTypeMap = new SparseIntArray();

    // 根据场景类型，获取其在映射表中的索引
    public static int indexOfSceneType(int mainPagePo) {
        // The argument is a scene type, not a position. Keys are inserted as 0..n in ascending
        // order, so the array index returned equals the page position. It is -1 when no page holds
        // that type, as for sign language when the feature is off.
        return sceneTypeMap.indexOfValue(mainPagePo);
    }

    // 手语口译是否展示
    public static boolean hasSignLanguageScene() {
        // Also false before initSceneTypeMap has filled the map.
        return sceneTypeMap.indexOfValue(SIGN_LANGUAGE_SCENE_TYPE) != -1;
    }

    public static void initSceneTypeMap() {
        // Clearing first lets a rebuild after the sign language setting changes drop a stale
        // entry; enabled gives {0:1, 1:2, 2:3, 3:4}, disabled gives {0:1, 1:2, 2:4}.
        sceneTypeMap.clear();
        sceneTypeMap.put(0, DRIVE_SCENE_TYPE);
        sceneTypeMap.put(1, MAIN_SCENE_TYPE);
        if (ConfStatusHelper.isSignLanguageEnabled()) {
            sceneTypeMap.put(2, SIGN_LANGUAGE_SCENE_TYPE);
            sceneTypeMap.put(3, GALLERY_SCENE_TYPE);
        } else {
            sceneTypeMap.put(2, GALLERY_SCENE_TYPE);
        }
    }

    public static ZmSceneUIInfo getSceneUIInfo(int mainPagePo) {
        // Any position missing from the map, for example 5 or any key of an empty map, resolves to
        // the main scene.
        int type = sceneTypeMap.get(mainPagePo, MAIN_SCENE_TYPE);
        ZMLog.d("ZmSceneUIInfo", "getSceneUIInfo mainPagePo = %d sceneUIType=%d", mainPagePo, type);
        ZmSceneUIInfo info;
        if (type == DRIVE_SCENE_TYPE) {
            info = new ZmSceneUIInfo<>(DRIVE_SCENE_TYPE, null);
        } else if (type == MAIN_SCENE_TYPE) {
            // 如果是主场景，则需要根据不同的参会状态具体设置该场景当前应该展示什么界面
            info = getMainSceneUIInfo();
            if (info == null) {
                // Reached only when no live-state case matched: mode 5 requires the mode 5 device
                // default and no share in progress, otherwise mode 1 is used.
                boolean mode5 = DeviceModeHelper.isMode5Default() && !SceneStateHelper.isInShareState();
                info = new ZmSceneUIInfo<>(MAIN_SCENE_TYPE, new ZmMainSceneUIInfo<>(mode5 ? 5 : 1, null));
            }
        } else if (type == SIGN_LANGUAGE_SCENE_TYPE) {
            info = new ZmSceneUIInfo<>(SIGN_LANGUAGE_SCENE_TYPE, new ZmDynamicSceneUIInfo<>(1, null));
        } else {
            // Every type other than drive, main and sign language lands here; mode 2 or 1 in the
            // gallery data later drives getSceneLayoutType and isGalleryVideoScene.
            if (DeviceModeHelper.isVideoSceneSupported()) {
                info = new ZmSceneUIInfo<>(GALLERY_SCENE_TYPE, new ZmGallerySceneUIInfo<>(2, null));
            } else {
                info = new ZmSceneUIInfo<>(GALLERY_SCENE_TYPE, new ZmGallerySceneUIInfo<>(1, null));
            }
        }
        return info;
    }

    private static ZmSceneUIInfo getMainSceneUIInfo() {
        ZmSceneUIInfo ret = null;
        // The checks run in priority order and the first match wins, so an active system sound
        // share together with a whiteboard share yields mode 9. Null means no state forces a
        // main-scene mode, and both callers then pick their own fallback.
        if (ConfStatusHelper.isSystemSoundShare()) {
            // 如果系统声音共享
            ret = new ZmSceneUIInfo<>(MAIN_SCENE_TYPE, new ZmMainSceneUIInfo<>(9, null));
        } else if (ConfStatusHelper.isWhiteboardShare()) {
            // 如果白板共享
            ret = new ZmSceneUIInfo<>(MAIN_SCENE_TYPE, new ZmMainSceneUIInfo<>(6, null));
        } else if (SceneStateHelper.isInFollowMode()) {
            // 如果跟我共享
            ret = new ZmSceneUIInfo<>(MAIN_SCENE_TYPE, new ZmMainSceneUIInfo<>(3, null));
        } else if (ShareSceneHelper.isMobileShareMode()) {
            // 如果手机共享
            ret = new ZmSceneUIInfo<>(MAIN_SCENE_TYPE, new ZmMainSceneUIInfo<>(8, null));
        } else if (ConfStatusHelper.isMobileVideoShareMode()) {
            // 如果手机视频共享
            ret = new ZmSceneUIInfo<>(MAIN_SCENE_TYPE, new ZmMainSceneUIInfo<>(7, null));
        } else if (ConfStatusHelper.getFocusUserId() > 0 && !DeviceModeHelper.isMode5Default()) {
            // 如果是聚焦
            ret = new ZmSceneUIInfo<>(MAIN_SCENE_TYPE, new ZmMainSceneUIInfo<>(2, null));
        } else if (ConfStatusHelper.hasShareOfType(3)) {
            // 如果共享
            ret = new ZmSceneUIInfo<>(MAIN_SCENE_TYPE, new ZmMainSceneUIInfo<>(4, null));
        }
        return ret;
    }

    public static ZmSceneUIInfo getRestoredSceneUIInfo(ZmSceneUIInfo lastScene, boolean mainPage) {
        ZMLog.d("ZmSceneUIInfo", "LastScene = %s canRestore=%b", lastScene == null ? "" : lastScene.toString(), lastScene != null && lastScene.canRestore(mainPage));
        // Live conference state always overrides lastScene, which is consulted only when this
        // returns null.
        ZmSceneUIInfo currentScene = getMainSceneUIInfo();
        if (currentScene == null) {
            // A previous scene is reused only if its own canRestore check passes for the requested
            // page.
            if (lastScene != null && lastScene.canRestore(mainPage)) {
                currentScene = lastScene;
            } else {
                if (ConfStatusHelper.getFocusUserId() > 0) {
                    // With a focused user, the main page always gets mode 2; other pages get mode
                    // 5 only when the device default is mode 5.
                    if (mainPage || !DeviceModeHelper.isMode5Default()) {
                        currentScene = new ZmSceneUIInfo<>(MAIN_SCENE_TYPE, new ZmMainSceneUIInfo<>(2, null));
                    } else {
                        currentScene = new ZmSceneUIInfo<>(MAIN_SCENE_TYPE, new ZmMainSceneUIInfo<>(5, null));
                    }
                } else {
                    if (DeviceModeHelper.isVideoSceneSupported()) {
                        SceneStateHelper.isInShareState();
                    }
                    // Without a focus user, mode 5 is chosen only off the main page on devices
                    // that support the video scene; when mainPage is true the result is always
                    // mode 1.
                    currentScene = new ZmSceneUIInfo<>(MAIN_SCENE_TYPE, new ZmMainSceneUIInfo<>(DeviceModeHelper.isVideoSceneSupported() && !mainPage ? 5 : 1, null));
                }
            }
        }
        return currentScene;
    }

    /**
     * Source-retained, so it only lets lint restrict annotated ints to the four scene constants
     * and has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
    @IntDef(value = {DRIVE_SCENE_TYPE, MAIN_SCENE_TYPE, SIGN_LANGUAGE_SCENE_TYPE, GALLERY_SCENE_TYPE})
    public @interface ZmSceneUIType {

    }

    /**
     * data may be null, as for the drive scene; the accessors and the type checks below handle a
     * null data value.
     */
    public ZmSceneUIInfo(int sceneUIType, T data) {
        this.sceneUIType = sceneUIType;
        this.data = data;
    }

    public int getSceneUIType() {
        return sceneUIType;
    }

    public T getData() {
        return data;
    }

    /**
     * 场景布局类型：主场景模式4为3，画廊场景为2或1，其他为0
     */
    public int getSceneLayoutType() {
        // Main mode 4 maps to 3, and a gallery scene whose data is gallery info maps to 2 for mode
        // 2 and 1 for any other mode. A gallery scene carrying other data falls through to 0.
        if (isMainSceneMode4()) {
            return 3;
        } else if (isGalleryScene()) {
            if (data instanceof ZmGallerySceneUIInfo) {
                ZmGallerySceneUIInfo info = (ZmGallerySceneUIInfo) data;
                return info.getMode() == 2 ? 2 : 1;
            }
        }
        return 0;
    }

    /**
     * Only used by toString; unknown types print as an empty name.
     */
    private String getSceneTypeName(int type) {
        String typeName = "";
        switch (type) {
            case MAIN_SCENE_TYPE:
                typeName = "MainUI";
                break;
            case DRIVE_SCENE_TYPE:
                typeName = "DriveUI";
                break;
            case SIGN_LANGUAGE_SCENE_TYPE:
                typeName = "SignLanguageUI";
                break;
            case GALLERY_SCENE_TYPE:
                typeName = "GalleryUI";
                break;
        }
        return typeName;
    }

    public boolean isAutoRestoreScene(boolean restoreFromPage, boolean mainPage) {
        // Only main scenes qualify. Mode 2 qualifies unless the restore comes from a page with no
        // focused user; mode 5 always needs a focused user. For example, mode 2 with
        // restoreFromPage true and focus id 0 returns false.
        if (sceneUIType == MAIN_SCENE_TYPE && data instanceof ZmMainSceneUIInfo) {
            ZmMainSceneUIInfo sceneUIInfo = (ZmMainSceneUIInfo) data;
            boolean modeTwo = sceneUIInfo.getMode() == 2
                && (!restoreFromPage || ConfStatusHelper.getFocusUserId() > 0);
            boolean modeFive = sceneUIInfo.getMode() == 5 && ConfStatusHelper.getFocusUserId() > 0;
            return modeTwo || modeFive;
        }
        return false;
    }

    public String getDescription() {
        Context ctx = ZmBaseApplication.getAppContext();
        // Without an application context no string resources can be read, so an empty string is
        // returned.
        if (ctx == null) {return "";}
        if (sceneUIType == DRIVE_SCENE_TYPE) {
            return ctx.getString(R.string.zm_description_scene_driving);
        }
        if (sceneUIType == MAIN_SCENE_TYPE && data instanceof ZmMainSceneUIInfo) {
            return ((ZmMainSceneUIInfo)data).getDescription();
        }
        if (sceneUIType == SIGN_LANGUAGE_SCENE_TYPE) {
            return ctx.getString(R.string.zm_description_scene_sign_language);
        }
        if (sceneUIType == GALLERY_SCENE_TYPE) {
            return ctx.getString(R.string.zm_description_scene_gallery_video);
        }
        // Types outside the four constants fall through to null, unlike the empty string returned
        // when no context exists.
        return null;
    }

    public boolean isRestorable(boolean mainPage) {
        // restoreFromPage is fixed to true, so a mode 2 main scene counts as restorable only while
        // a user is focused.
        return isAutoRestoreScene(true, mainPage);
    }

    public boolean canRestore(boolean mainPage) {
        // Each branch needs both the matching type and the matching data class; any mismatch,
        // including null data, ends in false.
        if (sceneUIType == MAIN_SCENE_TYPE && data instanceof ZmMainSceneUIInfo) {
            return ((ZmMainSceneUIInfo) data).canRestore(mainPage);
        }
        if (sceneUIType == DRIVE_SCENE_TYPE) {
            return ConfStatusHelper.isDriveModeEnabled();
        }
        if (sceneUIType == SIGN_LANGUAGE_SCENE_TYPE && data instanceof ZmDynamicSceneUIInfo) {
            return ((ZmDynamicSceneUIInfo) data).canRestore();
        }
        if (sceneUIType == GALLERY_SCENE_TYPE && data instanceof ZmGallerySceneUIInfo) {
            return ((ZmGallerySceneUIInfo) data).canRestore();
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a plain instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ZmSceneUIInfo<?> that = (ZmSceneUIInfo<?>) o;
        // Objects.equals lets two scenes with null data compare equal when their types match.
        return sceneUIType == that.sceneUIType &&
                Objects.equals(data, that.data);
    }

    public boolean isMainSceneMode9() {
        // Like the other mode checks, a main scene whose data is not main-scene info never
        // matches.
        return sceneUIType == MAIN_SCENE_TYPE && data instanceof ZmMainSceneUIInfo
                && ((ZmMainSceneUIInfo) data).getMode() == 9;
    }

    public boolean isMainSceneMode8() {
        return sceneUIType == MAIN_SCENE_TYPE && data instanceof ZmMainSceneUIInfo
                && ((ZmMainSceneUIInfo) data).getMode() == 8;
    }

    public boolean isMainSceneMode5() {
        return sceneUIType == MAIN_SCENE_TYPE && data instanceof ZmMainSceneUIInfo
                && ((ZmMainSceneUIInfo) data).getMode() == 5;
    }

    public boolean isMainSceneMode4() {
        return sceneUIType == MAIN_SCENE_TYPE && data instanceof ZmMainSceneUIInfo
                && ((ZmMainSceneUIInfo) data).getMode() == 4;
    }

    public boolean isMainSceneMode3() {
        return sceneUIType == MAIN_SCENE_TYPE && data instanceof ZmMainSceneUIInfo
                && ((ZmMainSceneUIInfo) data).getMode() == 3;
    }

    public boolean isMainSceneMode1() {
        return sceneUIType == MAIN_SCENE_TYPE && data instanceof ZmMainSceneUIInfo
                && ((ZmMainSceneUIInfo) data).getMode() == 1;
    }

    public boolean isDriveScene() {
        return sceneUIType == ZmSceneUIInfo.DRIVE_SCENE_TYPE;
    }

    public boolean isGalleryVideoScene() {
        // Unlike isGalleryScene, this also requires gallery data in mode 2, which
        // getSceneLayoutType reports as layout 2.
        return sceneUIType == ZmSceneUIInfo.GALLERY_SCENE_TYPE && data instanceof ZmGallerySceneUIInfo
                && ((ZmGallerySceneUIInfo) data).getMode() == 2;
    }

    public boolean isSignLanguageScene() {
        return sceneUIType == ZmSceneUIInfo.SIGN_LANGUAGE_SCENE_TYPE;
    }

    public boolean isGalleryScene() {
        return sceneUIType == ZmSceneUIInfo.GALLERY_SCENE_TYPE;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal scenes hash alike.
        return Objects.hash(sceneUIType, data);
    }

    @Override
    @NonNull
    public String toString() {
        // Null data prints as an empty string rather than "null".
        return "ZmSceneUIInfo{" +
                "mSceneUIType=" + getSceneTypeName(sceneUIType) +
                ", data=" + (data == null ? "" : data.toString()) +
                '}';
    }
}
