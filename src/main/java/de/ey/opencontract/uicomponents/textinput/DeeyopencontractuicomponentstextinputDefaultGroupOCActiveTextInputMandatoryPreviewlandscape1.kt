/*
 * Stores a parameterless composable lambda whose only action is calling
 * OCActiveTextInputMandatoryPreview().
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val `mandatoryPreviewLandscape1Lambda`: @Composable () -> Unit = {
    OCActiveTextInputMandatoryPreview()
}
