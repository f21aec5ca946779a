/*
 * A click handler that first reports the close event through onAction, with the localized button
 * text, type "Card" and the three remaining fields null, and then calls onDismiss.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.opencontract.module.localization.localize
import de.ey.scalablenavigation.ui.home.viewmodel.NewFeaturesDialogUiState

@Suppress("Heading")
internal class NewFeaturesDialogCloseAction(
    val onAction: (
        name: String,
        text: String?,
        type: String?,
        error: String?,
        currentNumber: String?,
        totalNumber: String?,
    ) -> Unit,
    val state: NewFeaturesDialogUiState,
    val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(
            "ScalableNavigation_Home_NewFeaturesDialog_Close_Action",
            state.buttonText.localize(),
            "Card",
            null,
            null,
            null,
        )
        // Dismissing comes last, so the event is reported before the dialog is closed.
        onDismiss()
    }
}
