/*
 * Holds a composable lambda that calls PreviewInfoCardIconTop without arguments, passing it no
 * parameters or modifiers.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

val infoCardIconTopPreview: @Composable () -> Unit = {
  PreviewInfoCardIconTop()
}
