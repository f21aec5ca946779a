/*
 * Holds a composable lambda that calls PreviewInfoCardTitleOnly without arguments, setting no
 * orientation or theme itself.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

val previewInfoCardTitleOnlyPortraitNight: @Composable () -> Unit = {
  PreviewInfoCardTitleOnly()
}
