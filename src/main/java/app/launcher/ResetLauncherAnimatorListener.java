/*
 * Animator listener that, when the animation ends, shows the launcher for the current activity and
 * then restores its look. If saved launcher properties exist, they are reapplied with false.
 * Otherwise the button alpha is set to fully opaque at the bottom position. The other three
 * callbacks do nothing.
 */
package app.launcher;

import android.animation.Animator;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;

import application.ApplicationManager;
import common.FontManager;
import drawables.LauncherDrawableHolder;

public final class ResetLauncherAnimatorListener implements android.animation.Animator.AnimatorListener {

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LauncherManager instance = LauncherManager.instance;
        LauncherManager.showLauncherForActivity(ApplicationManager.currentActivity);

        LauncherDrawableHolder properties = LauncherManager.persistedLauncherProperties;
        if(properties!=null) {
            LauncherManager.applyLauncherProperties(properties, false);
        } else {
            FontManager.setFabAlpha(1.0f, true, MobilistenToggleFAB.c.Bottom);
        }
    }
}
