/*
 * Holds one shared ComposableLambda built once from LambdaHolder.INSTANCE and a fixed integer
 * argument.
 */
package com.seldevel.debugger.ui;

import composables.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = new ComposableLambda(-1930625681, LambdaHolder.INSTANCE, false);
}
