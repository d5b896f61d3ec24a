/*
 * Has one constant, Articles; its name appears in j_2's not-found message.
 */
package com.zoho.salesiqembed

/** The kinds of knowledge-base resource the SDK opens. */
enum class h {
    Articles
}
