/*
 * Exposes a composable lambda, created once and reused, that calls PreviewInfoCardTitleDescription
 * exactly like its landscape counterparts.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleDescriptionportraitNight2Kt {
  public val lambda: @Composable () -> Unit = { PreviewInfoCardTitleDescription() }
}
