/*
 * Calls getBaseFab on B, then hands Xf.d_2.j and an Fj.e_2 of the views, binding, FAB, launcher
 * and 4 to Rd.w_2.a.o.
 */
package app.launcher

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB

internal suspend fun rd.b_2.launcherFabToggleJob(
    current: LauncherManager,
    launcherView: LauncherViews,
    fab: MobilistenToggleFAB,
) {
    val test = Rd.w_2.a
    this.B.getBaseFab()
    test.o(
        Xf.d_2.j, Fj.e_2(launcherView, this, fab, current, 4)
    )
}
