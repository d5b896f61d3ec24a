/*
 * Wraps a native reflow object identified by a long handle and forwards each call to a static
 * native method along with that handle. The instance owns the handle: destroy, close and finalize
 * all release it through Destroy, and zeroing it afterwards makes repeat calls do nothing. The
 * setters and getHtml all go through the same handle, so they must be used before the object is
 * closed.
 */
package com.soldebex.pdf;

public class Reflow implements AutoCloseable
{
    private long handle;
    public long __GetHandle()
    {
        return handle;
    }
    /**
     * Takes over the given handle; it is released here on destroy, so the caller must not free it
     * separately.
     */
    public Reflow(long handle)
    {
        this.handle = handle;
    }

    @Override
    public void close()
    {
        destroy();
    }

    public void destroy()
    {
        // The zero check plus the reset make the release happen once; for example, close()
        // followed by finalize() calls Destroy only the first time.
        if (handle != 0) {
            Destroy(handle);
            handle = 0;
        }
    }

    /**
     * Releases the handle if close or destroy was never called, and does nothing after an explicit
     * close.
     */
    @Override
    public void finalize()
    {
        destroy();
    }

    /**
     * Returns the string the native side produces for this handle.
     */
    public String getHtml()
    {
        return GetHtml(handle);
    }
    public static native String GetHtml(long handle);

    public void setCustomStyles(String css)
    {
        SetCustomStyles(handle, css);
    }
    public static native void SetCustomStyles(long handle, String css);
    public void setIncludeImages(boolean include)
    {
        SetIncludeImages(handle, include);
    }
    public static native void SetIncludeImages(long handle, boolean include);
    public void setIncludeBBoxForRecognizedZones(boolean include)
    {
        SetIncludeBBoxForRecognizedZones(handle, include);
    }
    public static native void SetIncludeBBoxForRecognizedZones(long handle, boolean include);
    public void setHTMLOutputTextMarkup(boolean include)
    {
        SetHTMLOutputTextMarkup(handle, include);
    }
    public static native void SetHTMLOutputTextMarkup(long handle, boolean include);
    public void setFontOverrideName(String fontName)
    {
        SetFontOverrideName(handle, fontName);
    }
    public static native void SetFontOverrideName(long handle, String fontName);
    public void setMessageWhenNoReflowContent(String message)
    {
        SetMessageWhenNoReflowContent(handle, message);
    }
    public static native void SetMessageWhenNoReflowContent(long handle, String message);
    public void setMessageWhenReflowFailed(String message)
    {
        SetMessageWhenReflowFailed(handle, message);
    }
    public static native void SetMessageWhenReflowFailed(long handle, String message);
    public void setHideBackgroundImages(boolean hide)
    {
        SetHideBackgroundImages(handle, hide);
    }
    public static native void SetHideBackgroundImages(long handle, boolean hide);
    public void setDoNotReflowTextOverImages(boolean hide)
    {
        SetDoNotReflowTextOverImages(handle, hide);
    }
    public static native void SetDoNotReflowTextOverImages(long handle, boolean hide);

    public void setHideImagesUnderInvisibleText(boolean hide)
    {
        SetHideImagesUnderInvisibleText(handle, hide);
    }
    public static native void SetHideImagesUnderInvisibleText(long handle, boolean hide);
    public void setHideImagesUnderText(boolean hide)
    {
        SetHideImagesUnderText(handle, hide);
    }
    public static native void SetHideImagesUnderText(long handle, boolean hide);

    public String getAnnot(String guid)
    {
        return GetAnnot(handle, guid);
    }
    public static native String GetAnnot(long handle, String guid);

    /**
     * Passes obj to the native side and returns its string reply; the Java side does no parsing in
     * either direction.
     */
    public String setAnnot(String obj)
    {
        return SetAnnot(handle, obj);
    }
    public static native String SetAnnot(long handle, String obj);

    public static native void Destroy(long handle);
}
