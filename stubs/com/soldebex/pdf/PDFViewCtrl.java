// Stand-in for com.soldebex.pdf.PDFViewCtrl, the PDF viewer control of the PDF library (its
// native renderer is not here). It is a plain view that holds the open document, the tool manager
// that its touches go to, the text areas of the shown page (where a document's text lies, in view
// coordinates; the renderer would report them), a read lock on the document, and the call requests
// it runs later on the main thread.
package com.soldebex.pdf;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PDFViewCtrl extends FrameLayout {

    /** What the control hands its touches to. */
    public interface ToolManager {
        boolean onDown(MotionEvent e);

        boolean onUp(MotionEvent e);
    }

    /** Bits of the control's state; while any is set, no call request runs. */
    public static final class StateFlags {
        /** The control is being torn down. */
        public static final int DESTROYED = 1;

        private StateFlags() {
        }

        public static boolean isSet(int flags) {
            return flags != 0;
        }
    }

    /** A call asked of the control, run later on the main thread while the control still stands. */
    public static final class CallRequest {
        private final WeakReference<PDFViewCtrl> mCtrl;
        private final Runnable mCall;

        CallRequest(PDFViewCtrl ctrl, Runnable call) {
            mCtrl = new WeakReference<>(ctrl);
            mCall = call;
        }

        /** The control the request was made on, which may be gone by now. */
        public static WeakReference<PDFViewCtrl> processCallRequest(CallRequest request) {
            return request.mCtrl;
        }

        public void runCallRequest() {
            mCall.run();
        }
    }

    private final List<RectF> mTextAreas = new ArrayList<>();
    private final ReentrantReadWriteLock mDocLock = new ReentrantReadWriteLock();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ToolManager mToolManager;
    private PDFDoc mDoc;
    private boolean mStylusScaleEnabled = true;
    private boolean mRightToLeftLanguage;
    private int mStateFlags;

    public PDFViewCtrl(Context context) {
        super(context);
    }

    public void setDoc(PDFDoc doc) {
        mDoc = doc;
    }

    public PDFDoc getDoc() {
        return mDoc;
    }

    public void setToolManager(ToolManager toolManager) {
        mToolManager = toolManager;
    }

    public ToolManager getToolManager() {
        return mToolManager;
    }

    public void setStylusScaleEnabled(boolean enabled) {
        mStylusScaleEnabled = enabled;
    }

    public boolean isStylusScaleEnabled() {
        return mStylusScaleEnabled;
    }

    public void setRightToLeftLanguage(boolean rightToLeft) {
        mRightToLeftLanguage = rightToLeft;
    }

    public boolean getRightToLeftLanguage() {
        return mRightToLeftLanguage;
    }

    /** Sets where the shown page's text lies, in view coordinates. */
    public void setTextAreas(List<RectF> areas) {
        mTextAreas.clear();
        mTextAreas.addAll(areas);
    }

    /** Whether any text of the shown page lies in the given rectangle. */
    public boolean selectByRect(float x1, float y1, float x2, float y2) {
        RectF rect = new RectF(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
        for (RectF area : mTextAreas) {
            if (RectF.intersects(area, rect)) {
                return true;
            }
        }
        return false;
    }

    public void docLockRead() {
        mDocLock.readLock().lock();
    }

    public void docUnlockRead() {
        mDocLock.readLock().unlock();
    }

    /** Runs call on the main thread later, unless the control is torn down or its document locked by then. */
    public void requestCall(Runnable call) {
        mMainHandler.post(new PDFViewCtrl$CallRequest$1(new CallRequest(this, call)));
    }

    /** Tears the control down: call requests still waiting no longer run. */
    public void destroy() {
        mStateFlags |= StateFlags.DESTROYED;
        mToolManager = null;
    }

    public static int getStateFlags(PDFViewCtrl ctrl) {
        return ctrl.mStateFlags;
    }

    /** Calls wait while the document is read-locked. */
    public static boolean isCallBlocked(PDFViewCtrl ctrl) {
        return ctrl.mDocLock.getReadLockCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ToolManager toolManager = mToolManager;
        if (toolManager == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return toolManager.onDown(event);
            case MotionEvent.ACTION_UP:
                return toolManager.onUp(event);
            default:
                return true;
        }
    }
}
