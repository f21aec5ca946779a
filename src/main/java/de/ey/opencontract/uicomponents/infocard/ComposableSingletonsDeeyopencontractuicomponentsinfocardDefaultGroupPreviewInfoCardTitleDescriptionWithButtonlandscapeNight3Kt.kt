/*
 * Exposes one composable lambda, created with the object and reused, that calls
 * PreviewInfoCardTitleDescriptionWithButton and nothing else.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleDescriptionWithButtonlandscapeNight3Kt {
  public val lambda: @Composable () -> Unit = { PreviewInfoCardTitleDescriptionWithButton() }
}
