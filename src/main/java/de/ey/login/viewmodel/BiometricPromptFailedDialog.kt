/*
 * A LoginWebState that carries a session, a retry flag, dialog texts and button titles.
 */
package de.ey.login.viewmodel

import de.ey.opencontract.module.authentication.model.OCAuthenticationSession

/**
 * Only secondaryButtonTitle may be null, and every other field is required.
 */
data class BiometricPromptFailedDialog(
    val session: OCAuthenticationSession,
    val isRetryAvailable: Boolean,
    val title: String,
    val description: String,
    val primaryButtonTitle: String,
    val secondaryButtonTitle: String?,
) : LoginWebState()
