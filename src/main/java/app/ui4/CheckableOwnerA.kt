package app.ui4

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity

/** The chat widget's own screens: they all are SalesIQActivity. */
typealias CheckableOwnerA = SalesIQActivity
