package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Represents a message displayed in a snack bar.
 *
 * @param text The text of the message.
 * @param semantics Semantics block applied to the message text.
 */
data class OCSnackbarMessage(
    val text: String,
    val semantics: SemanticsPropertyReceiver.() -> Unit = {},
)
