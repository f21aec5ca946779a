/*
 * Holds one composable lambda, built with the object, that calls PreviewInfoCardTitleOnly without
 * arguments.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleOnlylandscape1Kt {
  public val lambda: @Composable () -> Unit = { PreviewInfoCardTitleOnly() }
}
