/*
 * Gives Java callers a singleton front end to custom 3D avatar data that lives behind native
 * methods. Protobuf messages such as ids and component sets go in as serialized byte arrays, and
 * returned bytes are parsed into fresh messages. When the native side returns null, or the bytes
 * fail to parse, the parsing wrappers return a placeholder built by the buildEmpty helpers rather
 * than null. Counts and flags pass through unchanged, and most calls log their arguments and
 * result. The only Java-side state is the shared instance; avatar, element and download state are
 * held natively.
 */
package us.zoom.feature.videoeffects.jnibridge;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.HashMap;
import java.util.List;

import us.google.protobuf.c0_2;
import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.LogMessageBuilder;
import us.zoom.proguard.CountLogFormatter;
import us.zoom.proguard.LogStringBuilder;
import us.zoom.proguard.BoolLogFormatter;

/**
 * Each public method wraps exactly one native call, and callers reach it through getInstance
 * because the constructor is private.
 */
public class Custom3DAvatarDataMgr {
    /**
     * Created eagerly when the class is initialized, so getInstance never returns null and needs
     * no locking; the field is not final, though nothing shown reassigns it.
     */
    private static Custom3DAvatarDataMgr INSTANCE = new Custom3DAvatarDataMgr();
    private static final String TAG = "Custom3DAvatarDataMgr";

    /**
     * Takes serialized Custom3DAvatarComponents and returns a serialized Custom3DAvatarID, or
     * null; renderHandle is the auxPtr value passed to addAvatarByComponent, unchanged.
     */
    private native byte[] addAvatarByComponentImpl(byte[] components, long renderHandle);

    private native boolean areAllElementsInAvatarReadyImpl(byte[] id);

    private native boolean areAllElementsInDefaultComponentReadyImpl();

    /**
     * count is the length of types, as filled by areAllElementsThumbnailsReady.
     */
    private native boolean areAllElementsThumbnailsReadyImpl(int count, int[] types);

    /**
     * The wrappers shown always pass false for flag, here and in the other download methods.
     */
    private native boolean downloadAllElementsInAvatarImpl(byte[] id, boolean flag);

    private native boolean downloadAllElementsInDefaultComponentImpl(boolean flag);

    private native boolean downloadElementDataImpl(byte[] id, boolean flag);

    private native boolean duplicateAvatarByIdImpl(byte[] id);

    /**
     * Byte-array returns here and below are parsed by the public wrappers; a null return makes
     * them fall back to a placeholder message.
     */
    private native byte[] getAvatarByIDImpl(byte[] id);

    private native byte[] getAvatarByIndexImpl(int index);

    private native byte[] getAvatarComponentImpl(byte[] id);

    private native int getAvatarsCountImpl();

    private native byte[] getDefaultComponentImpl();

    private native byte[] getElementByCategoryAndIndexImpl(int category, int index);

    private native byte[] getElementByIdImpl(byte[] id);

    private native byte[] getElementColorByCategoryAndIndexImpl(int colorCategory, int index);

    private native int getElementColorsCountOfCategoryImpl(int colorCategory);

    private native int getElementTypeCategoryImpl(int type);

    private native int getElementsCountOfCategoryImpl(int category);

    private native boolean isCustom3DAvatarImpl(int type);

    private native boolean isDownloadingAllElementsInAvatarImpl(byte[] id);

    private native boolean isDownloadingAllElementsInDefaultComponentImpl();

    private native boolean isDownloadingElementDataImpl(byte[] id);

    private native boolean isElementDataReadyImpl(byte[] id);

    private native boolean removeAvatarImpl(byte[] id);

    private native boolean updateAvatarComponentImpl(byte[] id, byte[] components, long renderHandle);

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private Custom3DAvatarDataMgr() {
    }

    /**
     * Placeholder item whose only set field is the sentinel id from buildEmptyId, so callers can
     * tell a missing avatar by an id of type -1 and index -1.
     */
    private ConfAppProtos.Custom3DAvatarItem buildEmptyItem() {
        ConfAppProtos.Custom3DAvatarItem.Builder newBuilder = ConfAppProtos.Custom3DAvatarItem.newBuilder();
        newBuilder.setId(buildEmptyId());
        return newBuilder.build();
    }

    /**
     * The map added is empty, so the result carries no element entries; callers that iterate the
     * element map simply see nothing.
     */
    private ConfAppProtos.Custom3DAvatarComponents buildEmptyComponents() {
        ConfAppProtos.Custom3DAvatarComponents.Builder newBuilder = ConfAppProtos.Custom3DAvatarComponents.newBuilder();
        newBuilder.putAllElementMap(new HashMap());
        return newBuilder.build();
    }

    private ConfAppProtos.Custom3DAvatarElement buildEmptyElement() {
        ConfAppProtos.Custom3DAvatarElement.Builder newBuilder = ConfAppProtos.Custom3DAvatarElement.newBuilder();
        newBuilder.setId(buildEmptyId());
        return newBuilder.build();
    }

    /**
     * A color message with no fields set, returned when a color lookup yields nothing usable.
     */
    private ConfAppProtos.Custom3DAvatarElementColor buildEmptyElementColor() {
        return ConfAppProtos.Custom3DAvatarElementColor.newBuilder().build();
    }

    /**
     * Sentinel id with type -1 and index -1. It is the failure result of addAvatarByComponent and
     * is embedded in the empty item and element placeholders.
     */
    private ConfAppProtos.Custom3DAvatarID buildEmptyId() {
        ConfAppProtos.Custom3DAvatarID.Builder newBuilder = ConfAppProtos.Custom3DAvatarID.newBuilder();
        newBuilder.setType(-1);
        newBuilder.setIndex(-1);
        return newBuilder.build();
    }

    public static Custom3DAvatarDataMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the native layer for the avatar at index and parses the bytes into an item. For
     * example, if the native call returns null for an index out of its range, the result is an
     * item whose id is type -1 and index -1, never null.
     */
    public ConfAppProtos.Custom3DAvatarItem getAvatarByIndex(int index) {
        byte[] avatarByIndexImpl = getAvatarByIndexImpl(index);
        if (avatarByIndexImpl != null) {
            // A new builder per call, so mergeFrom starts from an empty message and no fields leak
            // from an earlier lookup.
            ConfAppProtos.Custom3DAvatarItem.Builder newBuilder = ConfAppProtos.Custom3DAvatarItem.newBuilder();
            try {
                // mergeFrom throws c0_2 when the bytes are not a valid encoding; that case is
                // logged and mapped to the same placeholder as a null return.
                newBuilder.mergeFrom(avatarByIndexImpl);
                ConfAppProtos.Custom3DAvatarItem build = newBuilder.build();
                ZMLog.d(TAG, "getAvatarByIndex() called with: index = [" + index + "], ret = [" + build + "]", new Object[0]);
                return build;
            } catch (c0_2 e) {
                ZMLog.d(TAG, LogMessageBuilder.a("getAvatarByIndex() called, mergeFrom failed, e=", e), new Object[0]);
                return buildEmptyItem();
            }
        }
        ZMLog.d(TAG, "getAvatarByIndex() called, bytes == null", new Object[0]);
        return buildEmptyItem();
    }

    /**
     * Returned as the native side reports it, with no clamping; the shown code does not tie it to
     * the indices accepted by getAvatarByIndex.
     */
    public int getAvatarsCount() {
        int avatarsCountImpl = getAvatarsCountImpl();
        ZMLog.d(TAG, CountLogFormatter.a("getAvatarsCount() called, ret = [", avatarsCountImpl, "]"), new Object[0]);
        return avatarsCountImpl;
    }

    /**
     * The id is serialized before the call, so a null avatarID throws a NullPointerException here
     * instead of returning a placeholder.
     */
    public ConfAppProtos.Custom3DAvatarItem getAvatarByID(ConfAppProtos.Custom3DAvatarID avatarID) {
        byte[] avatarByIDImpl = getAvatarByIDImpl(avatarID.toByteArray());
        if (avatarByIDImpl != null) {
            ConfAppProtos.Custom3DAvatarItem.Builder newBuilder = ConfAppProtos.Custom3DAvatarItem.newBuilder();
            try {
                newBuilder.mergeFrom(avatarByIDImpl);
                ConfAppProtos.Custom3DAvatarItem build = newBuilder.build();
                ZMLog.d(TAG, "getAvatarByID() called with: id = [" + avatarID + "], ret = [" + build + "]", new Object[0]);
                return build;
            } catch (c0_2 e) {
                ZMLog.d(TAG, LogMessageBuilder.a("getAvatarByID() called, mergeFrom failed, e=", e), new Object[0]);
                return buildEmptyItem();
            }
        }
        ZMLog.d(TAG, "getAvatarByID() called, bytes == null", new Object[0]);
        return buildEmptyItem();
    }

    /**
     * Pass-through count for one element category; the category value is interpreted natively.
     */
    public int getElementsCountOfCategory(int category) {
        int elementsCountOfCategoryImpl = getElementsCountOfCategoryImpl(category);
        ZMLog.d(TAG, "getElementsCountOfCategory() called with: category = [" + category + "], ret = [" + elementsCountOfCategoryImpl + "]", new Object[0]);
        return elementsCountOfCategoryImpl;
    }

    /**
     * Same parse-or-placeholder flow as getAvatarByID, but the result is an element, so failures
     * yield buildEmptyElement with the sentinel id.
     */
    public ConfAppProtos.Custom3DAvatarElement getElementById(ConfAppProtos.Custom3DAvatarID avatarID) {
        byte[] elementByIdImpl = getElementByIdImpl(avatarID.toByteArray());
        if (elementByIdImpl != null) {
            ConfAppProtos.Custom3DAvatarElement.Builder newBuilder = ConfAppProtos.Custom3DAvatarElement.newBuilder();
            try {
                newBuilder.mergeFrom(elementByIdImpl);
                ConfAppProtos.Custom3DAvatarElement build = newBuilder.build();
                ZMLog.d(TAG, "getElementById() called with: id = [" + avatarID + "], ret = [" + build + "]", new Object[0]);
                return build;
            } catch (c0_2 e) {
                ZMLog.d(TAG, LogMessageBuilder.a("getElementById() called, mergeFrom failed, e=", e), new Object[0]);
                return buildEmptyElement();
            }
        }
        ZMLog.d(TAG, "getElementById() called, bytes == null", new Object[0]);
        return buildEmptyElement();
    }

    /**
     * Looks an element up by position within a category; null or unparsable bytes give the empty
     * element placeholder.
     */
    public ConfAppProtos.Custom3DAvatarElement getElementByCategoryAndIndex(int category, int index) {
        byte[] elementByCategoryAndIndexImpl = getElementByCategoryAndIndexImpl(category, index);
        if (elementByCategoryAndIndexImpl != null) {
            ConfAppProtos.Custom3DAvatarElement.Builder newBuilder = ConfAppProtos.Custom3DAvatarElement.newBuilder();
            try {
                newBuilder.mergeFrom(elementByCategoryAndIndexImpl);
                ConfAppProtos.Custom3DAvatarElement build = newBuilder.build();
                ZMLog.d(TAG, LogStringBuilder.a("getElementByCategoryAndIndex() called with: category = [", category, "], index = [", index, "], ret = [").append(build).append("]").toString(), new Object[0]);
                return build;
            } catch (c0_2 e) {
                ZMLog.d(TAG, LogMessageBuilder.a("getElementByCategoryAndIndex() called, mergeFrom failed, e=", e), new Object[0]);
                return buildEmptyElement();
            }
        }
        ZMLog.d(TAG, "getElementByCategoryAndIndex() called, bytes == null", new Object[0]);
        return buildEmptyElement();
    }

    /**
     * Colors use their own category numbering, passed as colorCategory; failure yields a color
     * message with no fields set.
     */
    public ConfAppProtos.Custom3DAvatarElementColor getElementColorByCategoryAndIndex(int colorCategory, int index) {
        byte[] elementColorByCategoryAndIndexImpl = getElementColorByCategoryAndIndexImpl(colorCategory, index);
        if (elementColorByCategoryAndIndexImpl != null) {
            ConfAppProtos.Custom3DAvatarElementColor.Builder newBuilder = ConfAppProtos.Custom3DAvatarElementColor.newBuilder();
            try {
                newBuilder.mergeFrom(elementColorByCategoryAndIndexImpl);
                ConfAppProtos.Custom3DAvatarElementColor build = newBuilder.build();
                ZMLog.d(TAG, LogStringBuilder.a("getElementColorByCategoryAndIndex() called with: colorCategory = [", colorCategory, "], index = [", index, "], ret = [").append(build).append("]").toString(), new Object[0]);
                return build;
            } catch (c0_2 e) {
                ZMLog.d(TAG, LogMessageBuilder.a("getElementColorByCategoryAndIndex() called, mergeFrom failed, e=", e), new Object[0]);
                return buildEmptyElementColor();
            }
        }
        ZMLog.d(TAG, "getElementColorByCategoryAndIndex() called, bytes == null", new Object[0]);
        return buildEmptyElementColor();
    }

    /**
     * Count of colors in colorCategory, returned unchanged.
     */
    public int getElementColorsCountOfCategory(int colorCategory) {
        int elementColorsCountOfCategoryImpl = getElementColorsCountOfCategoryImpl(colorCategory);
        ZMLog.d(TAG, "getElementColorsCountOfCategory() called with: colorCategory = [" + colorCategory + "], ret = [" + elementColorsCountOfCategoryImpl + "]", new Object[0]);
        return elementColorsCountOfCategoryImpl;
    }

    /**
     * Creates an avatar from the given components and returns its new id. A null or unparsable
     * native result gives the sentinel id (-1, -1), so callers check the returned id rather than
     * catching an exception.
     */
    public ConfAppProtos.Custom3DAvatarID addAvatarByComponent(ConfAppProtos.Custom3DAvatarComponents components, long auxPtr) {
        byte[] addAvatarByComponentImpl = addAvatarByComponentImpl(components.toByteArray(), auxPtr);
        if (addAvatarByComponentImpl != null) {
            ConfAppProtos.Custom3DAvatarID.Builder newBuilder = ConfAppProtos.Custom3DAvatarID.newBuilder();
            try {
                newBuilder.mergeFrom(addAvatarByComponentImpl);
                ConfAppProtos.Custom3DAvatarID build = newBuilder.build();
                ZMLog.d(TAG, "addAvatarByComponent() called with: components = [" + components + "], ret = [" + build + "]", new Object[0]);
                return build;
            } catch (c0_2 e) {
                ZMLog.d(TAG, LogMessageBuilder.a("addAvatarByComponent() called, mergeFrom failed, e=", e), new Object[0]);
                return buildEmptyId();
            }
        }
        ZMLog.d(TAG, "addAvatarByComponent() called, bytes == null", new Object[0]);
        return buildEmptyId();
    }

    /**
     * Logs before the native call and returns its result without logging it.
     */
    public boolean duplicateAvatarById(ConfAppProtos.Custom3DAvatarID id) {
        ZMLog.d(TAG, "duplicateAvatarByIdImpl() called with: id = [" + id + "]", new Object[0]);
        return duplicateAvatarByIdImpl(id.toByteArray());
    }

    /**
     * Builds the target id from type and index instead of taking an id message. For example, type
     * 2 and index 0 become an id with those two fields, serialized and passed with the components
     * and auxPtr as the render handle.
     */
    public boolean updateComponent(ConfAppProtos.Custom3DAvatarComponents components, int type, int index, long auxPtr) {
        ZMLog.d(TAG, "updateComponent() called with: components = [" + components + "], type = [" + type + "], index = [" + index + "], renderHandle = [" + auxPtr + "]", new Object[0]);
        ConfAppProtos.Custom3DAvatarID.Builder newBuilder = ConfAppProtos.Custom3DAvatarID.newBuilder();
        newBuilder.setType(type);
        newBuilder.setIndex(index);
        return updateAvatarComponentImpl(newBuilder.build().toByteArray(), components.toByteArray(), auxPtr);
    }

    /**
     * Returns whatever the native removal reports; the result is logged after the call.
     */
    public boolean removeAvatar(ConfAppProtos.Custom3DAvatarID id) {
        boolean removeAvatarImpl = removeAvatarImpl(id.toByteArray());
        ZMLog.d(TAG, "removeAvatar() called with: id = [" + id + "], ret = [" + removeAvatarImpl + "]", new Object[0]);
        return removeAvatarImpl;
    }

    /**
     * Reports whether one element's data is available; the log line reuses the getElementById
     * label.
     */
    public boolean isElementDataReady(ConfAppProtos.Custom3DAvatarID id) {
        boolean isElementDataReadyImpl = isElementDataReadyImpl(id.toByteArray());
        ZMLog.d(TAG, "getElementById() called with: id = [" + id + "], ret = [" + isElementDataReadyImpl + "]", new Object[0]);
        return isElementDataReadyImpl;
    }

    /**
     * Lets callers see whether a download for this element is already running before calling
     * downloadElementData.
     */
    public boolean isDownloadingElementData(ConfAppProtos.Custom3DAvatarID id) {
        boolean isDownloadingElementDataImpl = isDownloadingElementDataImpl(id.toByteArray());
        ZMLog.d(TAG, "isDownloadingElementData() called with: id = [" + id + "], ret = [" + isDownloadingElementDataImpl + "]", new Object[0]);
        return isDownloadingElementDataImpl;
    }

    /**
     * Starts a download for one element, passing false as the native flag; the boolean result is
     * returned as the native side reports it.
     */
    public boolean downloadElementData(ConfAppProtos.Custom3DAvatarID id) {
        boolean downloadElementDataImpl = downloadElementDataImpl(id.toByteArray(), false);
        ZMLog.d(TAG, "downloadElementData() called with: id = [" + id + "], ret = [" + downloadElementDataImpl + "]", new Object[0]);
        return downloadElementDataImpl;
    }

    /**
     * The log records only the result, not the id.
     */
    public boolean isDownloadingAllElementsInAvatar(ConfAppProtos.Custom3DAvatarID id) {
        boolean isDownloadingAllElementsInAvatarImpl = isDownloadingAllElementsInAvatarImpl(id.toByteArray());
        ZMLog.d(TAG, BoolLogFormatter.a("isDownloadingAllElementsInAvatar() called with, ret = [", isDownloadingAllElementsInAvatarImpl, "]"), new Object[0]);
        return isDownloadingAllElementsInAvatarImpl;
    }

    /**
     * Downloads every element of one avatar, again with the native flag false.
     */
    public boolean downloadAllElementsInAvatar(ConfAppProtos.Custom3DAvatarID id) {
        boolean downloadAllElementsInAvatarImpl = downloadAllElementsInAvatarImpl(id.toByteArray(), false);
        ZMLog.d(TAG, "downloadAllElementsInAvatar() called with: id = [" + id + "], ret = [" + downloadAllElementsInAvatarImpl + "]", new Object[0]);
        return downloadAllElementsInAvatarImpl;
    }

    /**
     * Classifies an avatar type natively; the Java side only forwards and logs.
     */
    public boolean isCustom3DAvatar(int type) {
        boolean isCustom3DAvatarImpl = isCustom3DAvatarImpl(type);
        ZMLog.d(TAG, "isCustom3DAvatar() called with: type = [" + type + "], ret = [" + isCustom3DAvatarImpl + "]", new Object[0]);
        return isCustom3DAvatarImpl;
    }

    /**
     * Counterpart of isDownloadingAllElementsInAvatar for the default component, which needs no
     * id.
     */
    public boolean isDownloadingAllElementsInDefaultComponent() {
        boolean isDownloadingAllElementsInDefaultComponentImpl = isDownloadingAllElementsInDefaultComponentImpl();
        ZMLog.d(TAG, BoolLogFormatter.a("isDownloadingAllElementsInDefaultComponent() called with, ret = [", isDownloadingAllElementsInDefaultComponentImpl, "]"), new Object[0]);
        return isDownloadingAllElementsInDefaultComponentImpl;
    }

    /**
     * Starts downloading every element of the default component, with the native flag false.
     */
    public boolean downloadAllElementsInDefaultComponent() {
        boolean downloadAllElementsInDefaultComponentImpl = downloadAllElementsInDefaultComponentImpl(false);
        ZMLog.d(TAG, BoolLogFormatter.a("downloadAllElementsInDefaultComponent(), ret = [", downloadAllElementsInDefaultComponentImpl, "]"), new Object[0]);
        return downloadAllElementsInDefaultComponentImpl;
    }

    /**
     * Readiness check for all elements of the avatar named by id.
     */
    public boolean areAllElementsInAvatarReady(ConfAppProtos.Custom3DAvatarID id) {
        boolean areAllElementsInAvatarReadyImpl = areAllElementsInAvatarReadyImpl(id.toByteArray());
        ZMLog.d(TAG, BoolLogFormatter.a("areAllElementsInAvatarReady(), ret = [", areAllElementsInAvatarReadyImpl, "]"), new Object[0]);
        return areAllElementsInAvatarReadyImpl;
    }

    /**
     * Readiness check for the default component, needing no id.
     */
    public boolean areAllElementsInDefaultComponentReady() {
        boolean areAllElementsInDefaultComponentReadyImpl = areAllElementsInDefaultComponentReadyImpl();
        ZMLog.d(TAG, BoolLogFormatter.a("areAllElementsInDefaultComponentReady(), ret = [", areAllElementsInDefaultComponentReadyImpl, "]"), new Object[0]);
        return areAllElementsInDefaultComponentReadyImpl;
    }

    /**
     * Logs the arguments before the native call, then builds an id from type and index as
     * updateComponent does. The parsed components are returned, or a components message with an
     * empty element map when the bytes are null or invalid.
     */
    public ConfAppProtos.Custom3DAvatarComponents getAvatarComponent(int type, int index) {
        ZMLog.d(TAG, "getAvatarComponent() called with: type = [" + type + "], index = [" + index + "]", new Object[0]);
        ConfAppProtos.Custom3DAvatarID.Builder newBuilder = ConfAppProtos.Custom3DAvatarID.newBuilder();
        newBuilder.setType(type);
        newBuilder.setIndex(index);
        byte[] avatarComponentImpl = getAvatarComponentImpl(newBuilder.build().toByteArray());
        if (avatarComponentImpl != null) {
            // A second builder, since newBuilder already holds the id message.
            ConfAppProtos.Custom3DAvatarComponents.Builder newBuilder2 = ConfAppProtos.Custom3DAvatarComponents.newBuilder();
            try {
                newBuilder2.mergeFrom(avatarComponentImpl);
                ConfAppProtos.Custom3DAvatarComponents build = newBuilder2.build();
                ZMLog.d(TAG, "getAvatarComponent() called with: ret = [" + build + "]", new Object[0]);
                return build;
            } catch (c0_2 e) {
                ZMLog.d(TAG, LogMessageBuilder.a("getAvatarComponent() called, mergeFrom failed, e=", e), new Object[0]);
                return buildEmptyComponents();
            }
        }
        ZMLog.d(TAG, "getAvatarComponent() called, bytes == null", new Object[0]);
        return buildEmptyComponents();
    }

    /**
     * Fetches the default component set; it uses the same empty-components fallback as
     * getAvatarComponent.
     */
    public ConfAppProtos.Custom3DAvatarComponents getDefaultComponent() {
        byte[] defaultComponentImpl = getDefaultComponentImpl();
        if (defaultComponentImpl != null) {
            ConfAppProtos.Custom3DAvatarComponents.Builder newBuilder = ConfAppProtos.Custom3DAvatarComponents.newBuilder();
            try {
                newBuilder.mergeFrom(defaultComponentImpl);
                ConfAppProtos.Custom3DAvatarComponents build = newBuilder.build();
                ZMLog.d(TAG, "getDefaultComponent() called with: ret = [" + build + "]", new Object[0]);
                return build;
            } catch (c0_2 e) {
                ZMLog.d(TAG, LogMessageBuilder.a("getDefaultComponent() called, mergeFrom failed, e=", e), new Object[0]);
                return buildEmptyComponents();
            }
        }
        ZMLog.d(TAG, "getDefaultComponent() called, bytes == null", new Object[0]);
        return buildEmptyComponents();
    }

    /**
     * Unboxes the list into an int array for the native call, passing its size as the count. Null
     * entries are skipped and leave the slot at Java's default 0. For example, [3, null, 5]
     * becomes {3, 0, 5} with count 3. An empty list passes count 0 and an empty array, while a
     * null list throws a NullPointerException before any native call.
     */
    public boolean areAllElementsThumbnailsReady(List<Integer> elementTypes) {
        int size = elementTypes.size();
        int[] types = new int[size];
        // Indexed get is used, so a list with slow random access pays for each lookup.
        for (int i = 0; i < size; i++) {
            Integer num = elementTypes.get(i);
            if (num != null) {
                types[i] = num.intValue();
            }
        }
        boolean areAllElementsThumbnailsReadyImpl = areAllElementsThumbnailsReadyImpl(size, types);
        ZMLog.d(TAG, BoolLogFormatter.a("areAllElementsThumbnailsReady() called, ret = [", areAllElementsThumbnailsReadyImpl, "]"), new Object[0]);
        return areAllElementsThumbnailsReadyImpl;
    }
}
