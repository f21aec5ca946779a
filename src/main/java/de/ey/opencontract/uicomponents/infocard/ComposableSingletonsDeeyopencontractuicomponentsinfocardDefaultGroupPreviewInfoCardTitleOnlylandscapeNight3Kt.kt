/*
 * Keeps a single reusable composable lambda that calls PreviewInfoCardTitleOnly, with the same
 * body as the other landscape one.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleOnlylandscapeNight3Kt {
  public val lambda: @Composable () -> Unit = { PreviewInfoCardTitleOnly() }
}
