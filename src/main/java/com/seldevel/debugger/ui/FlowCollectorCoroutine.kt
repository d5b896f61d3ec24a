package com.seldevel.debugger.ui

import A7.c
import J0.D_2
import Xj.y_2
import h1.b_2

// Turns the values of ValueSupplier kind 0 into a flow and collects it into the target.
internal suspend fun FlowCollectorCoroutine(owner: D_2, target: PanelState) {
    // Kind 0 means each supplied value is a Pair of both reads.
    y_2.m(b_2.A(ValueSupplier(owner, 0)))
        .collect(c(target, 21))
}
