/*
 * Stores a reusable composable lambda that calls PreviewInfoCardTitleDescriptionWithButton, the
 * same body as its landscape counterparts here.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleDescriptionWithButtonportraitNight2Kt {
  public val lambda: @Composable () -> Unit = { PreviewInfoCardTitleDescriptionWithButton() }
}
