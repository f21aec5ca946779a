/*
 * Holds a composable lambda that calls PreviewInfoChallengeCardIconTop without arguments, setting
 * no orientation itself.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

val previewInfoChallengeCardIconTopLandscape: @Composable () -> Unit = {
  PreviewInfoChallengeCardIconTop()
}
