/*
 * Saves the locals and resume point of a suspended createLauncherAsync call in public fields, from
 * the host activity and flags to the FAB views and sizes. When resumed, invokeSuspend stores the
 * incoming result, flags suspendLabel, and re-enters createLauncherAsync with null, false, false
 * and this object.
 */
package app.launcher;

import android.app.Activity;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import views.BubbleViewHolder;

// Continuation state of LauncherManager.createLauncherAsync
public final class LauncherResumeContinuation extends ContinuationImpl {

    public Activity hostActivity;
    public boolean wasVisible;
    public boolean wasHidden;
    public boolean wasSuspended;
    public boolean wasAnimating;
    public boolean wasCollapsed;
    public boolean wasReset;

    public float startOffset;

    public MobilistenToggleFAB fabPrimary;
    public MobilistenToggleFAB fabSecondary;
    public MobilistenToggleFAB fabTertiary;

    public BubbleViewHolder fabHolder;
    public Object pendingResult;
    public Object sourceKey;
    public Object sourceData;
    public Object cachedTarget;
    public Object cachedValue;
    public Serializable savedPayload;

    public int startWidth;
    public int startHeight;
    public int endWidth;
    public int endHeight;

    public Object suspendResult;
    /**
     * Resume point for createLauncherAsync; the only change made here is setting its top bit.
     */
    public int suspendLabel;

    public LauncherResumeContinuation(ContinuationImpl continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.suspendResult = result;
        // Setting bit 31 marks the label while keeping its low bits. For example, label 2 becomes
        // 0x80000002.
        this.suspendLabel |= 0x80000000;
        return LauncherManager.createLauncherAsync(null,false,false, this);
    }
}
