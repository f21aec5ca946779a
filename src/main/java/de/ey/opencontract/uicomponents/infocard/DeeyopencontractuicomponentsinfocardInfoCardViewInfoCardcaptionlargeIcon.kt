/*
 * Holds a composable lambda that calls PreviewInfoCardCaptionLargeIcon without arguments, passing
 * it no parameters or modifiers.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

val infoCardCaptionLargeIconPreview: @Composable () -> Unit = {
  PreviewInfoCardCaptionLargeIcon()
}
