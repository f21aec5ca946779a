/*
 * An immutable LoginWebState that holds a session plus dialog content: a title, text, bubble
 * styling and two optional button labels.
 */
package de.ey.login.viewmodel

import de.ey.login.R
import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.uicomponents.dialog.OCColorType

/**
 * By default the dialog is shown, with a yellow bubble and ic_challenge_bubble_fill. Either button
 * text may be null.
 */
data class ActivateBiometricsFailNotEnrolledDialogUiState(
    val showDialog: Boolean = true,
    val session: OCAuthenticationSession,
    val title: String,
    val text: String,
    val bubbleColor: OCColorType = OCColorType.Yellow,
    val bubbleDrawableRes: Int = R.drawable.ic_challenge_bubble_fill,
    val primaryButtonText: String?,
    val secondaryButtonText: String?,
) : LoginWebState()
