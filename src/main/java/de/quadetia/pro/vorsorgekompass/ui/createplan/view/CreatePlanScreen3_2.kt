/*
 * Returns a composable lambda that draws the create-plan button content; the Boolean state is read
 * inside it, so each recomposition sees its current value.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState

internal fun buttonContent(
    state: MutableState<Boolean>,
    uiState: CreatePlanUiState
): @Composable () -> Unit = {
    CreatePlanButtonContent(state.value, uiState)
}
