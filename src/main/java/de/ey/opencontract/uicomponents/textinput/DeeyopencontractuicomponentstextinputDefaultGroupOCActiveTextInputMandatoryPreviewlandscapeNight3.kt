/*
 * Stores a composable lambda that takes no arguments and just calls
 * OCActiveTextInputMandatoryPreview().
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val `mandatoryPreviewLandscapeNight3Lambda`: @Composable () -> Unit = {
    OCActiveTextInputMandatoryPreview()
}
