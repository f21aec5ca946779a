/*
 * Holds a composable lambda that calls PreviewInfoCardTitleWithButton without arguments, setting
 * no orientation itself.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

val previewInfoCardTitleWithButtonLandscape: @Composable () -> Unit = {
  PreviewInfoCardTitleWithButton()
}
