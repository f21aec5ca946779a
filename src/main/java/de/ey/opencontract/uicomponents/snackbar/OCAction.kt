package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Represents an action that can be performed from within a snack bar.
 *
 * @param label The label for the action.
 * @param semantics Semantics block applied to the button.
 * @param onClick Callback triggered when the action is clicked.
 */
data class OCAction(
    val label: String,
    val onClick: () -> Unit,
    val semantics: SemanticsPropertyReceiver.() -> Unit = {},
)
