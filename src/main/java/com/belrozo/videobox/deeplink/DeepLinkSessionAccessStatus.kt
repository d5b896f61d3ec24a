/*
 * Four outcomes of an access check; CheckError stands for a check that failed, not for a refusal.
 */
package com.belrozo.videobox.deeplink

/** Whether a chat link's session may be opened: a personal chat, a channel one belongs to, one one is not in, or the check failed. */
enum class DeepLinkSessionAccessStatus {
    PersonalChannel,
    HaveAccess,
    NotInSession,
    CheckError
}
