/*
 * Holds one composable lambda, made once with the object, that calls
 * PreviewInfoCardTitleDescription with no arguments.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleDescriptionlandscape1Kt {
  public val lambda: @Composable () -> Unit = { PreviewInfoCardTitleDescription() }
}
