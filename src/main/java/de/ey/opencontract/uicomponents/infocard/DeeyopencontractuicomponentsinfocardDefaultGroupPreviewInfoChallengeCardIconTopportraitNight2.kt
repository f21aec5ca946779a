/*
 * Holds a composable lambda that calls PreviewInfoChallengeCardIconTop without arguments, setting
 * no orientation or theme itself.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

val previewInfoChallengeCardIconTopPortraitNight: @Composable () -> Unit = {
  PreviewInfoChallengeCardIconTop()
}
