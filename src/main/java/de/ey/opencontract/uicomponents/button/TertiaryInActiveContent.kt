/*
 * Stores a composable lambda whose only step is calling previewTertiaryInactive.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val tertiaryInActiveContent: @Composable () -> Unit = {
    previewTertiaryInactive()
}
