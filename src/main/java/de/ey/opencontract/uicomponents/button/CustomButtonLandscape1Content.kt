/*
 * Stores a composable lambda whose only action is calling previewCustomButton.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val customButtonLandscape1Content: @Composable () -> Unit = {
    previewCustomButton()
}
