/*
 * Holds a toast's title and description text as one value.
 */
package com.seldevel.debugger.ui

internal data class ToastInfo(val title: String, val description: String)
