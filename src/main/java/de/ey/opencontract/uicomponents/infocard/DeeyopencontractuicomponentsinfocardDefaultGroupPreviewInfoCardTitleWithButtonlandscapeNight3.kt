/*
 * Holds a composable lambda that calls PreviewInfoCardTitleWithButton without arguments, setting
 * no orientation or theme itself.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

val previewInfoCardTitleWithButtonLandscapeNight: @Composable () -> Unit = {
  PreviewInfoCardTitleWithButton()
}
